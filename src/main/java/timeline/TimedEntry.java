/*
 * Mutable holder of a timestamp array, null until it is assigned.
 */
package timeline;

public class TimedEntry {
    public long[] timestamps;
}
