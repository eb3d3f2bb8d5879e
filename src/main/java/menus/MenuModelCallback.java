/*
 * Callback told when a submenu changes, receiving that submenu's model.
 */
package menus;

public interface MenuModelCallback {
    void onSubMenuChanged(MenuModel subMenu);
}
