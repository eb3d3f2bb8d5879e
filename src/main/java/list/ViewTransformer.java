package list;

import android.view.View;

// Horizontal bounds of a list's children.
public interface ViewTransformer {
    int getLeftOffset(View view);

    int getRightOffset(View view);

    View findViewAt(int index);

    int getItemCount();

    int getVisibleCount();
}
