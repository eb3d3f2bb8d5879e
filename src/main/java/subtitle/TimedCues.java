/*
 * Mutable holder of a cue list with its time, start time and duration.
 */
package subtitle;

import java.util.List;

public class TimedCues {
    public long timeUs, startTimeUs, durationUs;
    public List cues;
}
