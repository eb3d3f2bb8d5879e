package messaging;

import java.nio.ByteBuffer;

/** Carries binary messages between the platform and the Dart side, by channel name. */
public interface Messenger {
    void send(String channel, ByteBuffer message, Reply reply);

    void setMessageHandler(String channel, Handler handler);

    interface Handler {
        void onMessage(ByteBuffer message, Reply reply);
    }

    interface Reply {
        void reply(ByteBuffer reply);
    }
}
