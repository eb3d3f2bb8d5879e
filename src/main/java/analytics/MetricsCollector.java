/*
 * Public mutable frame counts, an I/O error type and a pending playback failure.
 */
package analytics;

import media.PlaybackFailure;

public class MetricsCollector {
    public PlaybackFailure pendingFailure;
    public int droppedFrames, playedFrames, ioErrorType;
}
