/*
 * Clamps a value into min to max; for example, clamp(15, 0, 10) gives 10.
 */
package util;

public final class Patterns {
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
