/*
 * Handles one method call and answers it through the given result.
 */
package messaging;

public interface MethodChannelHandler {
    void onMethodCall(IncomingCall call, MethodResult result);
}
