/*
 * Wraps a Context and parses locale tags written with either underscores or hyphens into Locale
 * objects.
 */
package localization;

import android.content.Context;

import java.util.Locale;

public class LocaleContext {
    public final Context context;

    public LocaleContext(Context context) {
        this.context = context;
    }

    /** "zh-CN" or "zh_CN" to a Locale. */
    public static Locale parseLocale(String tag) {
        // Example: zh_CN becomes zh-CN before parsing; a null tag throws NullPointerException.
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}
