/*
 * Null check whose message names the checked expression, for example "x must not be null".
 */
package checks;

public final class Checks {
    public static void checkNotNull(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }
}
