/*
 * Keeps one static availability flag, seeded from the active network and then flipped by
 * default-network callbacks.
 */
package app.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

// Follows the default network once init ran; `available` says whether one is up.
public class NetworkWatcher {
    /**
     * Volatile because the callbacks write it while other threads read it without taking the class
     * lock.
     */
    public static volatile boolean available;
    private static boolean started;

    public static synchronized void init(Context ctx) {
        // The started guard makes repeat calls return at once, so only one callback is ever
        // registered.
        if (started) return;
        started = true;
        // Seeding before registering gives a value before the first callback arrives.
        available = NetworkUtils.isAvailable(ctx);
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network n) {
                available = true;
            }

            @Override
            public void onLost(Network n) {
                available = false;
            }
        });
    }
}
