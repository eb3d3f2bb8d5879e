package compat;

import android.view.Menu;
import android.view.Window;

// The window's panels; closing an open panel is reported to the window callback once.
public class WindowDelegate {
    public Window window;
    public PanelState[] panels;
    public boolean menusEnabled, destroyed;

    public void closePanel(PanelState panel, boolean doCallback) {
        if (doCallback) notifyPanelClosed(panel.featureId, panel, panel.menu);
        panel.isOpen = false;
    }

    public void notifyPanelClosed(int featureId, PanelState panel, Menu menu) {
        if (!panel.isOpen) return;
        panel.isOpen = false;
        Window.Callback callback = window.getCallback();
        if (callback != null && !destroyed) callback.onPanelClosed(featureId, menu);
    }
}
