package extractor;

import util.ByteReader;

public interface TrackOutputSink {
    // Takes the next `length` bytes of `data` as sample bytes.
    void sampleData(ByteReader data, int length);

    // Ends a sample of `size` bytes at timeUs (flags 1 = key frame).
    void sampleMetadata(long timeUs, int flags, int size);
}
