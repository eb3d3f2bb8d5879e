/*
 * Answers connectivity questions from the active network info of the system connectivity service.
 */
package app.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    static NetworkInfo info(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, and both checks below turn null into false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context ctx) {
        NetworkInfo i = info(ctx);
        // Connected means usable now, while available only means a connection is possible.
        return i != null && i.isConnected();
    }

    public static boolean isAvailable(Context ctx) {
        NetworkInfo i = info(ctx);
        return i != null && i.isAvailable();
    }
}
