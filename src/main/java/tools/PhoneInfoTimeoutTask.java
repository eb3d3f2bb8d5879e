/*
 * Ties one phone-info request to its timeout. The constructor registers the request in
 * SdkState.pendingPhoneInfo, and run reports the failure only if it can still remove that entry,
 * so the failure report and any other path that removes the entry exclude each other.
 */
package tools;

import android.content.Context;

import java.util.List;

import auth.task.ContextHelper;
import phoneinfo.PhoneInfoCallback;
import state.SdkState;

/** Reports its own phone-info request as failed when that request is still unanswered once its timeout has passed. */
public class PhoneInfoTimeoutTask implements Runnable {
    private final PhoneInfoCallback callback;
    private final long delayMillis;
    private final int type;
    private final Context context;
    private final long beginTime, stepStartTime, methodStartTime;
    private final List<Object> request;

    public PhoneInfoTimeoutTask(PhoneInfoCallback callback, long delayMillis, int type, Context context,
                                long beginTime, long stepStartTime, long methodStartTime) {
        this.callback = callback;
        this.delayMillis = delayMillis;
        this.type = type;
        this.context = context;
        this.beginTime = beginTime;
        this.stepStartTime = stepStartTime;
        this.methodStartTime = methodStartTime;
        // The request is a list of callback, type and times, compared by value: two tasks with the
        // same callback, type and times share one set entry, and only one of them can report.
        request = SdkState.phoneInfoRequest(callback, type, beginTime, stepStartTime, methodStartTime);
        SdkState.pendingPhoneInfo.add(request);
    }

    @Override
    public void run() {
        // remove on the concurrent set succeeds for one caller only; if the entry is already gone,
        // or run is called again, nothing is reported.
        if (SdkState.pendingPhoneInfo.remove(request)) {
            // Both codes are 1023, and the inner description carries the delay, for example
            // timeout_3000ms for a 3000 ms delay; device info is fetched only on this failure
            // path.
            callback.getPhoneInfoFailed(1023, 1023, "\u8d85\u65f6", "timeout_" + delayMillis + "ms", type,
                    ContextHelper.getInstance().getDeviceInfo(context), beginTime, stepStartTime, methodStartTime);
        }
    }
}
