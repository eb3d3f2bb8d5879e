// Stand-in for the outside library class com.heytap.msp.push.HeytapPushManager: no server; the regId is made
// from the package name and the app key.
package com.heytap.msp.push;

import android.content.Context;
import android.text.TextUtils;
import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static boolean initialized;

    public static void init(Context ctx, boolean debug) {
        initialized = true;
    }

    public static void register(Context ctx, String appKey, String appSecret, ICallBackResultService callback) {
        if (!initialized || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onRegister(-1, null);
        } else {
            callback.onRegister(0, "op:" + ctx.getPackageName() + ":" + appKey);
        }
    }
}
