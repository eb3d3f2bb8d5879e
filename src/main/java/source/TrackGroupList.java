/*
 * Read-only view over a track-group array; length is fixed at construction, and get indexes the
 * array directly, throwing when out of range.
 */
package source;

import media.TrackEntry;

public class TrackGroupList {
    public final int length;
    private final TrackEntry[] groups;

    public TrackGroupList(TrackEntry[] groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackEntry get(int index) {
        return groups[index];
    }
}
