/*
 * Joins a prefix and a name by plain concatenation, without a separator.
 */
package paths;

public class PathUtils {
    public static String join(String prefix, String name) {
        return prefix + name;
    }
}
