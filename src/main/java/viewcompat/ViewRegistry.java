package viewcompat;

import java.util.WeakHashMap;

// Per-view cache, weakly keyed by the view.
public final class ViewRegistry {
    public static final WeakHashMap cache = new WeakHashMap();
}
