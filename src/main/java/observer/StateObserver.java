/*
 * Asked to swipe-dismiss a child view, answering with a boolean outcome.
 */
package observer;

import android.view.View;

public interface StateObserver {
    boolean performSwipeDismiss(View child);
}
