// Stand-in for the outside library class com.xiaomi.push.service.ServiceTask (a MiPush job; 13 registers the app).
package com.xiaomi.push.service;

public class ServiceTask implements Runnable {
    public static String regId; // set by a registration job
    public final int type;
    public final String appId, appKey;

    public ServiceTask(int type, String appId, String appKey) {
        this.type = type;
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        if (type == 13 && appId != null && appKey != null) regId = "mi:" + appId + ":" + appKey;
    }
}
