/*
 * Listener handed each push event through handlePacket.
 */
package app.bridge;

public interface PacketListener {
    void handlePacket(PushEvent e);
}
