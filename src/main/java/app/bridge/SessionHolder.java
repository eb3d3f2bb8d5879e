package app.bridge;

import java.util.concurrent.ScheduledExecutorService;

/** One pending sign-in request: the manager to answer and the executor running it. */
public class SessionHolder {
    public core.PushManager callback;
    public ScheduledExecutorService executor;
}
