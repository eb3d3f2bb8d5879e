/*
 * Renderer holding prepared track groups; ensurePrepared fails through Checks while the groups are
 * still null.
 */
package tracks;

import mediautil.Checks;
import source.TrackGroupList;
import source.ViewHolderCallback;

public class TrackRenderer implements ViewHolderCallback {
    public TrackGroupList trackGroups; // set once prepared

    public void ensurePrepared() {
        Checks.checkCondition("Track groups are not prepared", trackGroups != null);
    }
}
