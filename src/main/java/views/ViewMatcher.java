/*
 * Tests whether a view is an instance of any of the types it matches.
 */
package views;

import android.view.View;

public interface ViewMatcher {
    boolean isInstanceOfAny(View view);
}
