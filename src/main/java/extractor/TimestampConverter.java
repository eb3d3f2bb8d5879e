/*
 * Converts a time in microseconds into a long index value.
 */
package extractor;

public interface TimestampConverter {
    long scaledIndex(long timeUs);
}
