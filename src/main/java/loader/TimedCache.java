package loader;

import java.util.LinkedHashMap;
import java.util.Map;

// A least-recently-used map holding at most maxSize entries.
public class TimedCache extends LinkedHashMap {
    public final long maxSize;

    public TimedCache(long maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxSize;
    }
}
