/*
 * Small helpers: concatenate three strings into one builder, and put two ints into a map under
 * their given keys.
 */
package plugin;

import java.util.Map;

public class StringHelpers {
    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static void putInts(int first, Map map, String firstKey, int second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }
}
