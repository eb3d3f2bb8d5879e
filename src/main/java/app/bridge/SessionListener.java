/*
 * Listener whose default packet handler throws UnsupportedOperationException, so implementers must
 * override it.
 */
package app.bridge;

public interface SessionListener {
    default void onPacketReceived(PushEvent event) {
        throw new UnsupportedOperationException();
    }
}
