/*
 * Reads integer settings from a private shared-preferences file and writes space-joined info and
 * error log lines. checkPermissions reports each permission the app lacks through the error log.
 */
package tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

/** The sign-in SDK's settings and log. */
public class ShanYanLogger {
    public static final String PREFS = "shanyan_share_data";

    public static int getInt(Context context, String key, int fallback) {
        // The fallback is returned when the key is absent from the preferences file.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, fallback);
    }

    /** Logs each permission the app lacks; true when all are granted. */
    public static boolean checkPermissions(Context context, String[] permissions) {
        boolean granted = true;
        // Every permission is checked even after one fails, so each missing permission is logged
        // rather than only the first; an empty array returns true.
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                logError("PermissionShanYanTask", "missing permission", permission);
                granted = false;
            }
        }
        return granted;
    }

    public static void logInfo(String tag, Object... parts) {
        // Parts are joined with single spaces using their string forms, so logInfo(tag, "a", 1)
        // logs a 1.
        Log.i(tag, TextUtils.join(" ", Arrays.asList(parts)));
    }

    public static void logError(String tag, Object... parts) {
        Log.e(tag, TextUtils.join(" ", Arrays.asList(parts)));
    }
}
