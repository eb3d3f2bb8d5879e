// Stand-in for the outside library class com.huawei.hms.aaid.HmsInstanceId (the Huawei push token source):
// no server; the token is made from the package name and the app id, empty without an app id.
package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context ctx) {
        return new HmsInstanceId(ctx);
    }

    public String getToken(String appId, String scope) {
        return TextUtils.isEmpty(appId) ? "" : "hw:" + context.getPackageName() + ":" + appId + ":" + scope;
    }
}
