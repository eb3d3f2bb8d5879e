package app.bridge;

import java.util.concurrent.ExecutorService;

/** One pending sign-in request: the manager to answer and the executor running it. */
public class SessionHolder {
    public core.PushManager callback;
    public ExecutorService executor;
}
