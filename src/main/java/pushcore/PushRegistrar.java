/*
 * Process-wide registrar tied to the application context. getInstance reuses the instance while
 * the application context stays the same, and replaces it with a new one when it differs, so
 * options set on the old instance are lost.
 */
package pushcore;

import android.content.Context;
import options.PushOptions;

public class PushRegistrar {
    private static PushRegistrar instance;
    public final Context context;
    public PushOptions options;

    private PushRegistrar(Context context) {
        this.context = context;
    }

    public static synchronized PushRegistrar getInstance(Context ctx) {
        Context app = ctx.getApplicationContext();
        if (instance == null || instance.context != app) instance = new PushRegistrar(app);
        return instance;
    }
}
