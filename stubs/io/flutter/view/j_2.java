// Stand-in for io.flutter.view.j_2 (Flutter's AccessibilityBridge over root view a); keeps the events sent and the node events asked for.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.List;

public class j_2 {
    public final View a;
    public final List<AccessibilityEvent> sent = new ArrayList<>();
    // {nodeId, eventType} pairs sent for nodes of the semantics tree.
    public final List<int[]> actions = new ArrayList<>();

    public j_2(View root) {
        a = root;
    }

    // Obtains an event of eventType for virtual view id of the root.
    public AccessibilityEvent d(int id, int eventType) {
        AccessibilityEvent e = AccessibilityEvent.obtain(eventType);
        e.setPackageName(a.getContext().getPackageName());
        e.setSource(a, id);
        return e;
    }

    public void g(int nodeId, int eventType) {
        actions.add(new int[]{nodeId, eventType});
    }

    public void h(AccessibilityEvent e) {
        sent.add(e);
        if (a.getParent() != null) a.getParent().requestSendAccessibilityEvent(a, e);
    }
}
