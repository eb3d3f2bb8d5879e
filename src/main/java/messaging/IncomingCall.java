/*
 * Immutable pair of a method name and its arguments, as SystemCodec.encodeMethodCall encodes them.
 */
package messaging;

public class IncomingCall {
    public final String method;
    public final Object arguments;

    public IncomingCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
