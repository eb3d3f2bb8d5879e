package app.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.WeakHashMap;

// Per-context scheduler running tasks on the main looper after a delay.
public class TaskRunner {
    private static final WeakHashMap<Context, TaskRunner> runners = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized TaskRunner getInstance(Context ctx) {
        TaskRunner r = runners.get(ctx);
        if (r == null) runners.put(ctx, r = new TaskRunner());
        return r;
    }

    public boolean schedule(Runnable task, long delayMs) {
        return handler.postDelayed(task, delayMs);
    }

    // A one-off job (registration); runs like a scheduled task.
    public boolean submit(Runnable task, long delayMs) {
        return schedule(task, delayMs);
    }
}
