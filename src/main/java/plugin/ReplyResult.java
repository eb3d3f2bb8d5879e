/*
 * Turns one method call's outcome into a reply. success and error are encoded by the codec as
 * success and error envelopes and sent through the messenger's reply, while notImplemented sends a
 * null reply, which SystemCodec.decodeEnvelope reads back as not implemented.
 */
package plugin;

import messaging.Messenger;
import messaging.SystemCodec;

/** Answers one incoming method call through the codec. */
public class ReplyResult implements callbacks.ChannelResult {
    private final SystemCodec codec;
    private final Messenger.Reply reply;

    public ReplyResult(SystemCodec codec, Messenger.Reply reply) {
        this.codec = codec;
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        reply.reply(codec.encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.reply(codec.encodeErrorEnvelope(code, message, details));
    }

    @Override
    public void notImplemented() {
        reply.reply(null);
    }
}
