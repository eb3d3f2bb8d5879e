// Stand-in for the outside library class com.vivo.push.PushClient: no server; the regId is made from the
// manifest's com.vivo.push.app_id and the package name.
package com.vivo.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.vivo.push.util.VivoPushException;

/**
 * Unlike the vivo push library, whose regId comes from its server, this stub builds the regId
 * locally from the manifest app id and the package name.
 */
public class PushClient {
    private static PushClient instance;
    private final Context context;
    private String appId, regId;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context ctx) {
        Context app = ctx.getApplicationContext();
        if (instance == null || instance.context != app) instance = new PushClient(app);
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (!config.agreePrivacyStatement) throw new VivoPushException("privacy statement not agreed");
        Object id = null;
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) id = meta.get("com.vivo.push.app_id");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (id == null) throw new VivoPushException("com.vivo.push.app_id missing in the manifest");
        appId = id.toString();
    }

    public void turnOnPush(IPushActionListener listener) {
        if (appId != null) regId = "vivo:" + appId + ":" + context.getPackageName();
        listener.onStateChanged(appId == null ? 101 : 0);
    }

    public String getRegId() {
        return regId;
    }
}
