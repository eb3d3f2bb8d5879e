// Stand-in for the outside library class com.xiaomi.push.service.XMPushService (the MiPush service).
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {
    public boolean active; // service running
    public boolean enabled; // connection checks enabled
    public Runnable lastCheck; // the last connectivity check the service ran

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
