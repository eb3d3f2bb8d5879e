/*
 * Thin subclass that passes messenger, channel name, codec and task queue straight to its base
 * channel.
 */
package system;

import messaging.Messenger;
import messaging.SystemCodec;

/** The flutter/system message channel. */
public class SystemChannel extends channel.SystemChannel {
    public SystemChannel(Messenger messenger, String name, SystemCodec codec, Object taskQueue) {
        super(messenger, name, codec, taskQueue);
    }
}
