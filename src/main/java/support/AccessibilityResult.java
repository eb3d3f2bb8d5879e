/*
 * Receives the single reply object to an accessibility request.
 */
package support;

public interface AccessibilityResult {
    void reply(Object reply);
}
