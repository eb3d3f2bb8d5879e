/*
 * Queries over indexed segments: a timeout, an enabled flag, long-valued lookups for ranges,
 * offsets and durations, and the data channel for a value.
 */
package segment;

import chunk.DataChannel;

public interface SegmentIndex {
    long getTimeout();

    long getMinimum(long value);

    long getRange(long value, long other);

    long getValue(long value);

    long adjust(long value, long other);

    long getOffset(long value, long other);

    long computeDelta(long value, long other);

    long getDefaultDuration(long value, long other);

    DataChannel getChannel(long value);

    boolean isEnabled();
}
