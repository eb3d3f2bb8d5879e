/*
 * Player event callbacks whose default implementations all do nothing, so an implementer overrides
 * only the events it needs.
 */
package media;

import java.util.List;
import text.CueGroupData;

public interface PlayerListener {
    default void onMediaDetailsChanged(MediaDetails details) {}

    default void onDeviceDetailsChanged(DeviceDetails details) {}

    default void onCueGroup(CueGroupData cues) {}

    default void onPlaybackSettingsChanged(PlaybackSettings settings) {}

    default void onCues(List cues) {}
}
