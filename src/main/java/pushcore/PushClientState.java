/*
 * Holds the shared application context and a null check that throws naming the parameter.
 */
package pushcore;

import android.content.Context;

public class PushClientState {
    public static Context appContext;

    public static void checkNotNull(Object value, String name) {
        if (value == null) throw new IllegalArgumentException("param " + name + " is not nullable");
    }
}
