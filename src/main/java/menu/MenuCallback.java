/*
 * Asked whether a menu is open, and told when a menu closes.
 */
package menu;

public interface MenuCallback {
    boolean isMenuItemOpen(MenuItemImpl menu);

    void onCloseMenu(MenuItemImpl menu, boolean closing);
}
