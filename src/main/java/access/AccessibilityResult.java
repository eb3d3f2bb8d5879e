/*
 * Immutable holder of one int kind, fixed at construction.
 */
package access;

public class AccessibilityResult {
    public final int kind;

    public AccessibilityResult(int kind) {
        this.kind = kind;
    }
}
