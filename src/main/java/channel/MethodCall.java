/*
 * A method name and its arguments, held by the incoming call type it extends.
 */
package channel;

public class MethodCall extends messaging.IncomingCall {
    public MethodCall(String method, Object arguments) {
        super(method, arguments);
    }
}
