package auth;

import app.bridge.PluginHandler;
import channel.ChannelCodec;
import channel.MessageChannel;
import messaging.Messenger;

/** The sign-in plugin: its channel carries sign-in page events to the Dart side. */
public class AuthPlugin {
    public final MessageChannel channel;

    public AuthPlugin(Messenger messenger) {
        channel = new MessageChannel(messenger, "shanyan", ChannelCodec.INSTANCE, null);
        AuthPageHolder.getInstance().actionListener = new PluginHandler(1, this);
    }
}
