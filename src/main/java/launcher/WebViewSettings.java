/*
 * Immutable settings for an in-app web view: a JavaScript switch, a DOM storage switch and a
 * headers map.
 */
package launcher;

import java.util.Map;

public class WebViewSettings {
    public final boolean enableJavaScript;
    public final boolean enableDomStorage;
    public final Map headers;

    public WebViewSettings(boolean enableJavaScript, boolean enableDomStorage, Map headers) {
        this.enableJavaScript = enableJavaScript;
        this.enableDomStorage = enableDomStorage;
        this.headers = headers;
    }
}
