/*
 * Unpacks the argument list according to this handler's index, then either calls the matching api
 * method or queries the context itself; index 4 and any other index beyond 3 send the close
 * broadcast.
 */
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.dispatch.ChannelDispatcher;
import auth.task.AuthDispatcher;
import channel.SystemChannel;

/**
 * Serves one url_launcher pigeon channel: index 0 canLaunchUrl, 1 launchUrl, 2 openUrlInApp,
 * 3 supportsCustomTabs, 4 closeWebView. Replies are [result] or [code, message, details].
 */
public class UrlLauncherHandler implements SystemChannel.Handler {
    public final AuthDispatcher api;
    public final int index;

    public UrlLauncherHandler(AuthDispatcher api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public void onMessage(Object message, Consumer<Object> reply) {
        // The cast to List sits outside the try, so a message that is not a list throws to the
        // caller instead of producing an error reply.
        List args = (List) message;
        Object result;
        try {
            switch (index) {
                case 0:
                    result = api.canLaunchUrl((String) args.get(0));
                    break;
                case 1:
                    result = api.launchUrl((String) args.get(0), (Map) args.get(1), (Boolean) args.get(2));
                    break;
                case 2:
                    // Argument 2 is [javaScript, domStorage, headers] and argument 3 is
                    // [showTitle]; a null JavaScript or DOM storage flag fails when it is unboxed,
                    // and the catch then reports a NullPointerException.
                    List web = (List) args.get(2);
                    List browser = (List) args.get(3);
                    result = api.openUrlInApp((String) args.get(0), (Boolean) args.get(1),
                            new WebViewSettings((Boolean) web.get(0), (Boolean) web.get(1), (Map) web.get(2)),
                            new BrowserSettings((Boolean) browser.get(0)));
                    break;
                case 3:
                    Intent service = new Intent("android.support.customtabs.action.CustomTabsService");
                    // True when the package manager finds at least one service for the custom tabs
                    // action.
                    result = !context().getPackageManager().queryIntentServices(service, 0).isEmpty();
                    break;
                default:
                    context().sendBroadcast(new Intent("close action"));
                    result = null;
                    break;
            }
        } catch (RuntimeException e) {
            // Example: a missing activity yields [NO_ACTIVITY, Launching a URL requires a
            // foreground activity., null], while an IllegalArgumentException yields
            // [IllegalArgumentException, its message, null].
            String code = e instanceof NoActivityException ? "NO_ACTIVITY" : e.getClass().getSimpleName();
            reply.accept(Arrays.asList(code, e.getMessage(), null));
            return;
        }
        reply.accept(Collections.singletonList(result));
    }

    /**
     * The context is the target of the ChannelDispatcher held in the api's second field.
     */
    private Context context() {
        return (Context) ((ChannelDispatcher) api.second).target;
    }
}
