package widget;

import menu.MenuCallback;
import menu.MenuItemImpl;

// Presents menu; submenu events go on to callback.
public class ActionPresenter {
    public MenuItemImpl menu;
    public MenuCallback callback;
}
