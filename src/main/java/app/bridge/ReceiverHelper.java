/*
 * Registers a broadcast receiver, choosing the registration call by platform level.
 */
package app.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class ReceiverHelper {
    public static void register(Context ctx, BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 an export flag must be passed, and these receivers are registered as
        // exported.
        if (Build.VERSION.SDK_INT >= 33) ctx.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else ctx.registerReceiver(receiver, filter);
    }
}
