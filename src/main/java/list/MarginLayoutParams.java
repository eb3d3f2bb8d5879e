package list;

import android.graphics.Rect;
import android.view.ViewGroup;

// Layout params with the item decoration insets around the child.
public class MarginLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect insets = new Rect();

    public MarginLayoutParams(int width, int height) {
        super(width, height);
    }
}
