/*
 * Process-wide static slot for a Context, shared by whoever sets or reads it.
 */
package app.bridge;

import android.content.Context;

public class ContextHolder {
    public static Context context;
}
