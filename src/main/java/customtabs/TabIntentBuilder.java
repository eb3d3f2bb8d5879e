package customtabs;

import android.content.Intent;
import android.os.Bundle;

/** Builds a custom tab VIEW intent: the session extra marks it for a custom-tabs browser. */
public class TabIntentBuilder {
    public static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
    public final Intent intent = new Intent("android.intent.action.VIEW");

    public TabIntent build() {
        if (!intent.hasExtra(EXTRA_SESSION)) {
            Bundle bundle = new Bundle();
            bundle.putBinder(EXTRA_SESSION, null);
            intent.putExtras(bundle);
        }
        return new TabIntent(intent, null);
    }
}
