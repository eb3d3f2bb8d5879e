/*
 * Runnable that applies the theme config on the shared dispatcher, using the begin and step times
 * it was built with.
 */
package auth.task;

import android.os.SystemClock;

/** Opens the sign-in page of the shared dispatcher. */
public class AuthExecutor implements Runnable {
    private final long beginTime;
    private final long stepStartTime;

    public AuthExecutor(long beginTime, long stepStartTime) {
        this.beginTime = beginTime;
        this.stepStartTime = stepStartTime;
    }

    @Override
    public void run() {
        // The method start time is read when the task runs, so it includes any wait in a queue.
        AuthDispatcher.getInstance().setAuthThemeConfig(beginTime, stepStartTime, SystemClock.uptimeMillis());
    }
}
