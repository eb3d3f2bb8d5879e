// Stand-in for the outside library class com.xiaomi.push.service.receivers.NetworkStatusReceiver.
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStatusReceiver extends BroadcastReceiver {
    private static boolean registered;

    // The receiver made for dynamic registration; from then on isRegistered() is true.
    public NetworkStatusReceiver(Object unused) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // connectivity changes need no action in the stand-in
    }
}
