/*
 * Registration result callback that saves a successful registration ID as the push token in the
 * activity's preferences.
 */
package callback;

import cn.ieveryday.days.MainActivity;
import com.heytap.msp.push.callback.ICallBackResultService;

// OPPO/realme/OnePlus registration callback: stores the regId on success.
public class CallbackDispatcher implements ICallBackResultService {
    private final MainActivity activity;

    public CallbackDispatcher(int kind, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegister(int code, String registerId) {
        // Only code 0 with a non-null ID is stored, and any other result leaves the saved token
        // unchanged.
        if (code == 0 && registerId != null) {
            activity.getSharedPreferences(activity.prefsName, 0).edit().putString(activity.tokenKey, registerId).apply();
        }
    }
}
