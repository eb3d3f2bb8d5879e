package ts;

import mediautil.Checks;

// Hands out track ids firstTrackId, firstTrackId + increment, ...; formatId is the id as text.
public class TrackIdAllocator {
    public int firstTrackId, increment = 1, trackId = -1;
    public String formatId = "";

    public void generateNewId() {
        trackId = trackId == -1 ? firstTrackId : trackId + increment;
        formatId = String.valueOf(trackId);
    }

    public void checkInitialized() {
        Checks.checkCondition("generateNewId() must be called before retrieving ids.", trackId != -1);
    }
}
