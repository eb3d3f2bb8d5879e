/*
 * Callback receiving an accessibility method call message together with a result object.
 */
package accessibility;

public interface ServiceListener {
    void onAccessibilityMethodCall(Object message, support.AccessibilityResult result);
}
