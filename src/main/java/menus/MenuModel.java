package menus;

// A menu handed to the menu callbacks; menu.MenuItemImpl is the concrete one.
public class MenuModel {
}
