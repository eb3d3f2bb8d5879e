/*
 * Timed subtitle: binary search by time, time per index, cues at a time, and count.
 */
package subtitle;

import java.util.List;

public interface TimedSubtitle {
    int binarySearchIndex(long timeUs);

    long getTimeAt(int index);

    List getCues(long timeUs);

    int length();
}
