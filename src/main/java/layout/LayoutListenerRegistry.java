/*
 * Keeps the layout listeners in a copy-on-write list, so each iteration works on a snapshot that
 * is unaffected by additions or removals made at the same time.
 */
package layout;

import java.util.concurrent.CopyOnWriteArrayList;

public class LayoutListenerRegistry {
    public final CopyOnWriteArrayList<LayoutListener> listeners = new CopyOnWriteArrayList<>();
}
