/*
 * An empty details type that is passed to PlayerListener.onMediaDetailsChanged.
 */
package media;

public class MediaDetails {
}
