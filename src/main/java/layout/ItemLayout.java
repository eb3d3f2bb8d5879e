package layout;

import android.view.View;
import android.view.ViewGroup;

// Lays items out vertically in parent: offsets are its top and bottom padding, length its height.
public class ItemLayout {
    public final ViewGroup parent;
    public int length;

    public ItemLayout(ViewGroup parent) {
        this.parent = parent;
    }

    public View childAt(int index) {
        return parent.getChildAt(index);
    }

    public int getStartOffset() {
        return parent.getPaddingTop();
    }

    public int getEndOffset() {
        return parent.getPaddingBottom();
    }
}
