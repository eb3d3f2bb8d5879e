/*
 * Collects cue samples and hands one sample at a time to the output sink: writeSample sends its
 * bytes through a new ByteReader, then its time and byte length as metadata. output must be set
 * before writeSample is called.
 */
package subtitle;

import extractor.TrackOutputSink;
import java.util.ArrayList;
import java.util.List;
import util.ByteReader;

public class SubtitleReader {
    public final List<CueSample> samples = new ArrayList<>();
    public long seekTimeUs = -9223372036854775807L; // unset
    public TrackOutputSink output;

    // Writes the encoded cues as one key-frame sample.
    public void writeSample(CueSample sample) {
        output.sampleData(new ByteReader(sample.data), sample.data.length);
        output.sampleMetadata(sample.timeUs, 1, sample.data.length);
    }
}
