/*
 * Reports whether the push service's active flag is set, read on each call.
 */
package app.bridge;

import com.xiaomi.push.service.XMPushService;

public class ServiceState {
    public static boolean isActive(XMPushService service) {
        return service.active;
    }
}
