package app.bridge;

import com.xiaomi.push.service.XMPushService;

// The connectivity check the push service runs: code 3/1 from handlePacket, 2/0 from onPacketReceived.
public class ConnectivityTask implements Runnable {
    public final XMPushService service;
    public final long time;
    public final boolean connected;
    public final int code;

    public ConnectivityTask(XMPushService service, long time, boolean connected, int code) {
        this.service = service;
        this.time = time;
        this.connected = connected;
        this.code = code;
    }

    @Override
    public void run() {
        service.lastCheck = this;
    }
}
