/*
 * Implements Menu as a menu that is always empty and whose only real behavior is closing: both
 * close overloads end up in close(boolean), which forwards to the callback behind a reentrancy
 * flag. Each add returns null, each query reports no items and each mutator does nothing.
 */
package menu;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

// A menu whose closing is reported to its callback; it holds no items.
public class MenuItemImpl extends menus.MenuModel implements Menu {
    public MenuCallback callback;
    /**
     * Set only while onCloseMenu runs; the finally block clears it even when the callback throws,
     * so later closes still reach the callback.
     */
    private boolean closing;

    /**
     * The menu serves as its own root.
     */
    public MenuItemImpl getRoot() {
        return this;
    }

    // Tells the callback once; a close started from inside that callback is ignored.
    public void close(boolean allMenusClosing) {
        if (closing || callback == null) return;
        closing = true;
        try {
            callback.onCloseMenu(this, allMenusClosing);
        } finally {
            closing = false;
        }
    }

    /**
     * The plain Menu.close treats the call as closing all menus.
     */
    @Override public void close() { close(true); }

    /**
     * Callers get null instead of an item, so chaining a call such as setIcon onto the result
     * throws NullPointerException.
     */
    @Override public MenuItem add(CharSequence title) { return null; }
    @Override public MenuItem add(int titleRes) { return null; }
    @Override public MenuItem add(int g, int id, int order, CharSequence title) { return null; }
    @Override public MenuItem add(int g, int id, int order, int titleRes) { return null; }
    @Override public SubMenu addSubMenu(CharSequence title) { return null; }
    @Override public SubMenu addSubMenu(int titleRes) { return null; }
    @Override public SubMenu addSubMenu(int g, int id, int order, CharSequence title) { return null; }
    @Override public SubMenu addSubMenu(int g, int id, int order, int titleRes) { return null; }
    @Override public int addIntentOptions(int g, int id, int order, ComponentName c, Intent[] s, Intent i, int f, MenuItem[] o) { return 0; }
    @Override public void removeItem(int id) {}
    @Override public void removeGroup(int g) {}
    @Override public void clear() {}
    @Override public void setGroupCheckable(int g, boolean c, boolean e) {}
    @Override public void setGroupVisible(int g, boolean v) {}
    @Override public void setGroupEnabled(int g, boolean e) {}
    @Override public boolean hasVisibleItems() { return false; }
    @Override public MenuItem findItem(int id) { return null; }
    /**
     * A size of 0 and a null result from getItem for every index keep the menu consistently empty.
     */
    @Override public int size() { return 0; }
    @Override public MenuItem getItem(int i) { return null; }
    @Override public boolean performShortcut(int k, KeyEvent e, int f) { return false; }
    @Override public boolean isShortcutKey(int k, KeyEvent e) { return false; }
    @Override public boolean performIdentifierAction(int id, int f) { return false; }
    @Override public void setQwertyMode(boolean q) {}
}
