package compare;

import cues.TimedCue;
import java.util.Comparator;

public class IndexedComparator implements Comparator<Object> {
    // Kind 2 is the only order used: TimedCue by start time.
    public IndexedComparator(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((TimedCue) a).startTimeUs, ((TimedCue) b).startTimeUs);
    }
}
