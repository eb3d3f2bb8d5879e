// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior: r = canSwipeDismissView, c = swipe direction.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    // 0 start to end, 1 end to start, 2 any.
    public int c = 2;

    // Any view may be swiped; subclasses refuse views.
    public boolean r(View view) {
        return true;
    }
}
