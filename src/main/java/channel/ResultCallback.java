/*
 * Handler given each decoded method call along with the result to answer.
 */
package channel;

public interface ResultCallback {
    void onMethodCall(MethodCall call, MethodResult result);
}
