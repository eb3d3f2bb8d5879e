/*
 * Wires the sign-in channel. The constructor registers the page-action listener, gives the shared
 * dispatcher the application context and an executor, and then installs the method handler.
 */
package auth;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.bridge.PluginHandler;
import app.dispatch.PlatformAdapter;
import auth.task.AuthDispatcher;
import callback.AuthCallbackReporter;
import channel.ChannelCodec;
import channel.MessageChannel;
import messaging.Messenger;

/**
 * The sign-in plugin: its channel opens the sign-in page for the Dart side, answers how the opening
 * went, and carries sign-in page events to the Dart side.
 */
public class AuthPlugin {
    public final MessageChannel channel;

    public AuthPlugin(Messenger messenger, Context context) {
        channel = new MessageChannel(messenger, "shanyan", ChannelCodec.INSTANCE, null);
        AuthPageHolder.getInstance().actionListener = new PluginHandler(1, this);
        AuthDispatcher dispatcher = AuthDispatcher.getInstance();
        dispatcher.first = context.getApplicationContext();
        // One core thread, one maximum thread and an unbounded queue, so tasks given to this
        // executor run one at a time in the order submitted.
        dispatcher.second = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        channel.setHandler((call, result) -> {
            if (call.method.equals("openLoginAuth")) {
                // The adapter wrapping this call's result is stored statically, so a later
                // openLoginAuth replaces it and only the latest caller hears the status.
                AuthCallbackReporter.openLoginAuthListener = new PlatformAdapter(result);
                long now = SystemClock.uptimeMillis();
                // A single uptime reading serves as both the begin time and the step start time.
                dispatcher.openLoginAuth(now, now);
            } else {
                result.notImplemented();
            }
        });
    }
}
