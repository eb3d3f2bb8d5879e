/*
 * Concatenates any number of strings with no separator between them.
 */
package text;

public final class Texts {
    public static String join(String... parts) {
        return String.join("", parts);
    }
}
