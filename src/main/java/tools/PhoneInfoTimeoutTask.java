package tools;

import android.content.Context;

import auth.task.ContextHelper;
import phoneinfo.PhoneInfoCallback;
import state.SdkState;

/** Reports a phone-info request as failed when it is still unanswered once its timeout has passed. */
public class PhoneInfoTimeoutTask implements Runnable {
    private final PhoneInfoCallback callback;
    private final long delayMillis;
    private final int type;
    private final Context context;
    private final long beginTime, stepStartTime, methodStartTime;

    public PhoneInfoTimeoutTask(PhoneInfoCallback callback, long delayMillis, int type, Context context,
                                long beginTime, long stepStartTime, long methodStartTime) {
        this.callback = callback;
        this.delayMillis = delayMillis;
        this.type = type;
        this.context = context;
        this.beginTime = beginTime;
        this.stepStartTime = stepStartTime;
        this.methodStartTime = methodStartTime;
        SdkState.phoneInfoAnswered.set(false);
    }

    @Override
    public void run() {
        if (!SdkState.phoneInfoAnswered.getAndSet(true)) {
            callback.getPhoneInfoFailed(1023, 1023, "\u8d85\u65f6", "timeout_" + delayMillis + "ms", type,
                    ContextHelper.getInstance().getDeviceInfo(context), beginTime, stepStartTime, methodStartTime);
        }
    }
}
