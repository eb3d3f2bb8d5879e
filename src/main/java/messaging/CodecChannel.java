/*
 * Message channel built from a messenger, channel name, SystemCodec and task queue.
 */
package messaging;

public class CodecChannel extends channel.MessageChannel {
    public CodecChannel(Messenger messenger, String name, SystemCodec codec, Object taskQueue) {
        super(messenger, name, codec, taskQueue);
    }
}
