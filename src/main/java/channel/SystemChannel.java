/*
 * Channel for plain messages rather than method calls. It decodes each message with the codec,
 * hands the value to the handler and encodes whatever the handler replies.
 */
package channel;

import java.util.function.Consumer;

import messaging.Messenger;
import messaging.SystemCodec;

/** A named message channel: each message is decoded for the handler and its reply encoded back. */
public class SystemChannel {
    public final Messenger messenger;
    public final String name;
    public final SystemCodec codec;

    public SystemChannel(Messenger messenger, String name, SystemCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMessageHandler(Handler handler) {
        // A null handler unregisters the name, and each value given to the reply consumer is
        // encoded before being sent back.
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMessage(codec.decodeMessage(message), r -> reply.reply(codec.encodeMessage(r))));
    }

    public interface Handler {
        void onMessage(Object message, Consumer<Object> reply);
    }
}
