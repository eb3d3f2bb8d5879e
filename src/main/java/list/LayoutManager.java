package list;

import android.view.View;
import android.view.ViewGroup;

// Lays items out horizontally in parent: paddings are its start and end padding.
public class LayoutManager {
    public final ViewGroup parent;
    public int width;

    public LayoutManager(ViewGroup parent) {
        this.parent = parent;
    }

    public View getChildAt(int index) {
        return parent.getChildAt(index);
    }

    public int getStartPadding() {
        return parent.getPaddingStart();
    }

    public int getEndPadding() {
        return parent.getPaddingEnd();
    }
}
