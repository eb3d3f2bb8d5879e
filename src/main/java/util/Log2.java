/*
 * Forwards an error message and its throwable to Android's error log.
 */
package util;

import android.util.Log;

public final class Log2 {
    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
