/*
 * A track output that also receives the track's format.
 */
package extractor;

import format.TrackFormat;

public interface SampleOutput extends TrackOutputSink {
    void format(TrackFormat format);
}
