package compat;

import menu.MenuItemImpl;

// One window panel (featureId) showing menu.
public class PanelState {
    public int featureId;
    public MenuItemImpl menu;
    public boolean isOpen;
}
