/*
 * Push state listener that, when the state is 0, fetches the client's registration ID and saves it
 * as the push token.
 */
package callback;

import cn.ieveryday.days.MainActivity;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

// vivo turnOnPush listener: once push is on (state 0), stores the client's regId.
public class PushManager implements IPushActionListener {
    private final MainActivity activity;

    public PushManager(int kind, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        String regId = state == 0 ? PushClient.getInstance(activity).getRegId() : null;
        // A null ID or any nonzero state writes nothing, and apply saves in the background without
        // blocking this callback.
        if (regId != null) {
            activity.getSharedPreferences(activity.prefsName, 0).edit().putString(activity.tokenKey, regId).apply();
        }
    }
}
