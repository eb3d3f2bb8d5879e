/*
 * Binds a channel name on the messenger. setHandler decodes incoming messages into method calls
 * answered through a reply result, and invokeMethod encodes outgoing calls and decodes their
 * replies.
 */
package channel;

import messaging.Messenger;
import messaging.SystemCodec;

import plugin.ReplyResult;

/** A named method channel over the messenger: incoming calls go to the handler, invokeMethod calls the Dart side. */
public class MessageChannel {
    public final Messenger messenger;
    public final String name;
    public final SystemCodec codec;

    public MessageChannel(Messenger messenger, String name, SystemCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(ResultCallback handler) {
        // Passing null clears the handler for this name on the messenger.
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.onMethodCall(codec.decodeMethodCall(message), new ReplyResult(codec, reply));
            } catch (RuntimeException e) {
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }

    public void invokeMethod(String method, Object arguments, MethodResult callback) {
        // When no callback is given, the reply is ignored and never decoded.
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : reply -> codec.decodeEnvelope(reply, callback));
    }
}
