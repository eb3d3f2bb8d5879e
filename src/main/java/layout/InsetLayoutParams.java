package layout;

import android.graphics.Rect;
import android.view.ViewGroup;

// Layout params with the item decoration insets around the child.
public class InsetLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect insets = new Rect();

    public InsetLayoutParams(int width, int height) {
        super(width, height);
    }
}
