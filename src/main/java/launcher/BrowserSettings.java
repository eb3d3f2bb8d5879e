/*
 * Holds whether the in-app browser shows the page title; the value may be null.
 */
package launcher;

public class BrowserSettings {
    public final Boolean showTitle;

    public BrowserSettings(Boolean showTitle) {
        this.showTitle = showTitle;
    }
}
