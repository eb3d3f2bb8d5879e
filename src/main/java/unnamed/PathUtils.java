/*
 * Builds the track format from the builder and hands it to the sample output.
 */
package unnamed;

import extractor.SampleOutput;
import format.TrackFormatBuilder;

public final class PathUtils {
    public static void applyFormat(TrackFormatBuilder builder, SampleOutput output) {
        output.format(builder.build());
    }
}
