/*
 * Mutable builder that mirrors TrackFormat's fields; build copies each field into a new
 * TrackFormat.
 */
package format;

import java.util.List;

public class TrackFormatBuilder {
    public String id, containerMimeType, sampleMimeType, language;
    public int selectionFlags, accessibilityChannel;
    public List<byte[]> initializationData;

    public TrackFormat build() {
        TrackFormat f = new TrackFormat();
        f.id = id;
        f.containerMimeType = containerMimeType;
        f.sampleMimeType = sampleMimeType;
        f.language = language;
        f.selectionFlags = selectionFlags;
        f.accessibilityChannel = accessibilityChannel;
        // The initialization data list is shared by reference, so later changes to that list show
        // up in every format built from it.
        f.initializationData = initializationData;
        return f;
    }
}
