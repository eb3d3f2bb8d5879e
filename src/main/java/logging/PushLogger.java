/*
 * Writes each message at info level under one fixed tag.
 */
package logging;

import android.util.Log;

public class PushLogger {
    public static void log(String msg) {
        Log.i("MiPush", msg);
    }
}
