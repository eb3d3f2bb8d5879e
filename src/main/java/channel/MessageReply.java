/*
 * Callback given the reply object once a message has been handled.
 */
package channel;

public interface MessageReply {
    void onHandled(Object reply);
}
