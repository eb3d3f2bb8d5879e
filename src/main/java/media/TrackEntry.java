package media;

// One track group.
public class TrackEntry {
}
