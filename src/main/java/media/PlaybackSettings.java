/*
 * An empty settings type that is passed to PlayerListener.onPlaybackSettingsChanged.
 */
package media;

public class PlaybackSettings {
}
