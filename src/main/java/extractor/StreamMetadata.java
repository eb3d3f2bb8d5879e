/*
 * Holds a stream's sample rate and its total sample count.
 */
package extractor;

public class StreamMetadata {
    public int sampleRate;
    public long totalSamples;
}
