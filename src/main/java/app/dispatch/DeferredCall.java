package app.dispatch;

import com.xiaomi.push.service.w0_2;

// A listener call posted to run later; `kind` picks it.
public class DeferredCall implements Runnable {
    public final int kind;
    public final Object target, arg;

    public DeferredCall(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Kind 8: the audio sink error reaches the dispatcher's listener.
        if (kind == 8) ((w0_2) target).b.accept((Exception) arg);
    }
}
