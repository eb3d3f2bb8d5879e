package menu;

import android.view.MenuItem;

// A submenu: opened from item of parent; its root is the parent's root.
public class NestedMenu extends MenuItemImpl {
    public final MenuItemImpl parent;
    public final MenuItem item;

    public NestedMenu(MenuItemImpl parent, MenuItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public MenuItemImpl getRoot() {
        return parent.getRoot();
    }
}
