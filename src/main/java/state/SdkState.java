package state;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Process-wide state of the sign-in SDK. */
public class SdkState {
    /** 0 not initialized, 1 initializing, 2 initialized, 3 initialization failed. */
    public static final AtomicInteger initStatus = new AtomicInteger();
    public static volatile boolean accountEnabled = true;
    public static final AtomicBoolean loginAuthAvailable = new AtomicBoolean(true);
    /** The phone-info requests not yet answered, each as its callback, type and start times. */
    public static final Set<List<Object>> pendingPhoneInfo = ConcurrentHashMap.newKeySet();

    /** One phone-info request as it stands in pendingPhoneInfo. */
    public static List<Object> phoneInfoRequest(Object callback, int type, long beginTime, long stepStartTime, long methodStartTime) {
        return Arrays.asList(callback, type, beginTime, stepStartTime, methodStartTime);
    }
}
