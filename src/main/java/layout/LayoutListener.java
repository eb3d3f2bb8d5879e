package layout;

import android.app.Activity;

import display.LayoutCallback;
import window.LayoutInfo;

// A callback told the layout info of one activity.
public class LayoutListener {
    public final Activity activity;
    public final LayoutCallback callback;
    public LayoutInfo lastInfo;

    public LayoutListener(Activity activity, LayoutCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
