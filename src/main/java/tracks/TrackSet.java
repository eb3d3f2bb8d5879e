/*
 * Mutable group of renderers and track groups with a pending count, reporting readiness and load
 * requests to a callback.
 */
package tracks;

import source.TrackGroupList;

public class TrackSet {
    public int pendingCount;
    public TrackRenderer[] renderers;
    public TrackGroupList trackGroups;
    public Callback callback;

    public interface Callback {
        void onReady(TrackSet set);

        void onLoadRequested(TrackSet set);
    }
}
