// Stand-in for the outside library class com.xiaomi.push.service.ServiceSettings (flags kept in the "mipush_extra" preferences).
package com.xiaomi.push.service;

import android.content.Context;

public class ServiceSettings {
    private final Context context;

    private ServiceSettings(Context context) {
        this.context = context;
    }

    public static ServiceSettings getInstance(Context ctx) {
        return new ServiceSettings(ctx.getApplicationContext());
    }

    public void setFlag(int id, boolean value) {
        context.getSharedPreferences("mipush_extra", 0).edit().putBoolean("flag_" + id, value).apply();
    }
}
