/*
 * Holds one untyped details object describing a format.
 */
package audio;

public class FormatInfo {
    public Object details;
}
