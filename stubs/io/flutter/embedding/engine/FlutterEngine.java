// Stand-in for the Flutter engine: the Dart side cannot run here, so channel messages are routed in process.
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import engine.MessageBus;

public class FlutterEngine implements MessageBus {
    private final Map<String, Handler> handlers = new HashMap<>();
    /** What the platform sent to the Dart side, as {channel, message} pairs. */
    public final List<Object[]> sentToDart = new ArrayList<>();

    @Override
    public void setMessageHandler(String channel, Handler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, ByteBuffer message, Reply reply) {
        sentToDart.add(new Object[]{channel, message});
    }

    public boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }

    /** Sends a message as the Dart side would; answers the reply, or null when none came before it returned. */
    public ByteBuffer sendFromDart(String channel, ByteBuffer message) {
        ByteBuffer[] reply = new ByteBuffer[1];
        sendFromDart(channel, message, r -> reply[0] = r);
        return reply[0];
    }

    /** Sends a message as the Dart side would; the reply reaches the given callback whenever it comes. */
    public void sendFromDart(String channel, ByteBuffer message, Reply reply) {
        Handler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, reply);
        }
    }
}
