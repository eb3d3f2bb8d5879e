package app.bridge;

// A packet from the push connection: its channel and command (e.g. "PING").
public class PushPacket {
    public final int channelId;
    public final String command;

    public PushPacket(int channelId, String command) {
        this.channelId = channelId;
        this.command = command;
    }
}
