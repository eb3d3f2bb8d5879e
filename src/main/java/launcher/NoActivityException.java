/*
 * Thrown when a URL launch has no foreground activity; UrlLauncherHandler reports it with the code
 * NO_ACTIVITY.
 */
package launcher;

public class NoActivityException extends RuntimeException {
    public NoActivityException() {
        super("Launching a URL requires a foreground activity.");
    }
}
