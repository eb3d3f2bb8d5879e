/*
 * Reads the push service's enabled flag on each call, caching nothing.
 */
package app.bridge;

import com.xiaomi.push.service.XMPushService;

public class ConnectionChecker {
    public static boolean isEnabled(XMPushService service) {
        return service.enabled;
    }
}
