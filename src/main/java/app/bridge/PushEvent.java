/*
 * Immutable wrapper carrying one push packet to packet listeners.
 */
package app.bridge;

public class PushEvent {
    public final PushPacket packet;

    public PushEvent(PushPacket packet) {
        this.packet = packet;
    }
}
