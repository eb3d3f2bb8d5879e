// Stand-in for io.flutter.plugin.editing.f_2 (Flutter's ScribePlugin): stylus handwriting for view through its InputMethodManager.
package io.flutter.plugin.editing;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class f_2 {
    public final View view;
    public final InputMethodManager imm;

    public f_2(View view, InputMethodManager imm) {
        this.view = view;
        this.imm = imm;
    }

    // isFeatureAvailable
    public boolean a() {
        return Build.VERSION.SDK_INT >= 34 && b();
    }

    // isStylusHandwritingAvailable (API 34+)
    public boolean b() {
        return imm.isStylusHandwritingAvailable();
    }

    // startStylusHandwriting (API 33+)
    public void c() {
        imm.startStylusHandwriting(view);
    }
}
