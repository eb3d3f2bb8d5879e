/*
 * Precondition helpers: a false argument check throws IllegalArgumentException, and a false
 * condition throws IllegalStateException with the given message.
 */
package mediautil;

public final class Checks {
    public static void checkArgument(boolean ok) {
        if (!ok) throw new IllegalArgumentException();
    }

    public static void checkCondition(String message, boolean ok) {
        if (!ok) throw new IllegalStateException(message);
    }
}
