package layout;

import android.view.View;

// Vertical bounds of a list's children.
public interface ViewTransformer {
    int getDistanceFromTop(View child);

    int getDistanceFromBottom(View child);

    int getCurrentPosition();

    int getRemaining();

    View getChildAt(int index);
}
