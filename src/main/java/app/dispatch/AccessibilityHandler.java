package app.dispatch;

// Handles accessibility channel messages through the bridge.
public class AccessibilityHandler {
    public io.flutter.view.j_2 accessibilityBridge;
}
