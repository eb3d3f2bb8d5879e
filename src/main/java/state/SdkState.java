package state;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Process-wide state of the sign-in SDK. */
public class SdkState {
    /** 0 not initialized, 1 initializing, 2 initialized, 3 initialization failed. */
    public static final AtomicInteger initStatus = new AtomicInteger();
    public static volatile boolean accountEnabled = true;
    public static final AtomicBoolean loginAuthAvailable = new AtomicBoolean(true);
    /** Set once the pending phone-info request has been answered. */
    public static final AtomicBoolean phoneInfoAnswered = new AtomicBoolean();
}
