package common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The last value recorded under each name.
public class DebugValues {
    public static final Map<String, Float> values = new ConcurrentHashMap<>();

    public static void record(String name, float value) {
        values.put(name, value);
    }
}
