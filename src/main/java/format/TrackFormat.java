/*
 * Plain holder of a track's id, container and sample MIME types, language, flags and
 * initialization data.
 */
package format;

import java.util.List;

public class TrackFormat {
    public String id, containerMimeType, sampleMimeType, language;
    public int selectionFlags, accessibilityChannel;
    public List<byte[]> initializationData;
}
