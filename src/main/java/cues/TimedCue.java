/*
 * Pairs a subtitle cue with its start time in microseconds, which is the key IndexedComparator
 * sorts by.
 */
package cues;

import text.SubtitleCue;

public class TimedCue {
    public SubtitleCue cue;
    public long startTimeUs;
}
