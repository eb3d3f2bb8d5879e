package app.bridge;

import androidx.appcompat.widget.Toolbar;

// The menu click listener of a toolbar's menu view.
public class MenuHolder {
    public Toolbar toolbar;
}
