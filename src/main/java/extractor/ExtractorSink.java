/*
 * Hands out the SampleOutput for a track, given the track's id and type.
 */
package extractor;

public interface ExtractorSink {
    SampleOutput track(int id, int type);
}
