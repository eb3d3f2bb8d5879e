package ui;

import android.view.Window;

// Hosts a toolbar; its menu selections go to the window callback.
public class ToolbarHost {
    public Window.Callback windowCallback;
}
