/*
 * Immutable pair of a custom tab VIEW intent and its activity options; TabIntentBuilder.build
 * passes null for the options.
 */
package customtabs;

import android.content.Intent;
import android.os.Bundle;

public class TabIntent {
    public final Intent intent;
    public final Bundle activityOptions;

    public TabIntent(Intent intent, Bundle activityOptions) {
        this.intent = intent;
        this.activityOptions = activityOptions;
    }
}
