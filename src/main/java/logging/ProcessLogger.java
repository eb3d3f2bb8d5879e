package logging;

import android.util.Log;

public class ProcessLogger {
    // Logs the parts joined by spaces under the tag.
    public static void log(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(sb.length() == 0 ? "" : " ").append(p);
        Log.i(tag, sb.toString());
    }
}
