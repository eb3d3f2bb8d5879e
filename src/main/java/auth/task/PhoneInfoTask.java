/*
 * Runs a phone-info request for an AuthController on a worker thread. It checks a set of network
 * and phone permissions, then schedules a PhoneInfoTimeoutTask on a shared single-thread scheduler
 * with a stored delay. When SdkState.initStatus is 0, it either reports a disabled account or
 * starts initialization; otherwise it asks the controller to request the phone info. Any exception
 * becomes a 1014 failure callback.
 */
package auth.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import state.SdkState;

import tools.PhoneInfoTimeoutTask;
import tools.ShanYanLogger;
import tools.TimeoutScheduler;

public final class PhoneInfoTask implements Runnable {
    /**
     * type and the three timestamps are passed unchanged into every callback and follow-up call.
     */
    public final AuthController owner;
    public final int type;
    public final long beginTime;
    public final long stepStartTime;
    public final long methodStartTime;
    public final String operator;

    public PhoneInfoTask(AuthController owner, int type, long beginTime, long stepStartTime, long methodStartTime, String operator) {
        this.owner = owner;
        this.type = type;
        this.beginTime = beginTime;
        this.stepStartTime = stepStartTime;
        this.methodStartTime = methodStartTime;
        this.operator = operator;
    }

    @Override
    public final void run() {
        AuthController owner = this.owner;
        try {
            String[] permissions = {"android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_NETWORK_STATE", "android.permission.CHANGE_WIFI_STATE", "android.permission.READ_PHONE_STATE"};
            ShanYanLogger.checkPermissions(owner.context, permissions);
            // The stored int, read with default 4, is in seconds; the default gives a delay of
            // 4000 ms.
            int phoneInfoTimeout = ShanYanLogger.getInt(owner.context, "cl_jm_e7", 4);
            long delayMillis = 1000L * phoneInfoTimeout;

            ExecutorService executorService = TimeoutScheduler.executor;
            // The shared scheduler is recreated with one thread when it is missing or shut down.
            if (executorService == null || executorService.isShutdown()) {
                TimeoutScheduler.executor = new ScheduledThreadPoolExecutor(1);

            }
            // The timeout is scheduled before any branch below, so it is pending even when the
            // account-disabled path returns.
            TimeoutScheduler.executor.schedule(new PhoneInfoTimeoutTask(owner.callback, delayMillis, this.type, owner.context, this.beginTime, this.stepStartTime, this.methodStartTime), delayMillis, TimeUnit.MILLISECONDS);
            ShanYanLogger.logInfo("ProcessShanYanLogger", "getPhoneInfoMethod delay", phoneInfoTimeout, "INIT_STATUS", SdkState.initStatus.get());

            if (SdkState.initStatus.get() == 0) {
                int accountDisabledFlag = ShanYanLogger.getInt(owner.context, "cl_jm_a6", 0);
                if (accountDisabledFlag == 1) { // account is disabled
                    // Clears the enabled flag, reports 1032 and skips initialization.
                    SdkState.accountEnabled = false;
                    String deviceInfo = ContextHelper.getInstance().getDeviceInfo(owner.context);
                    owner.callback.getPhoneInfoFailed(
                            1032, 1032, "\u7981\u7528", "account disabled_", this.type, deviceInfo, this.beginTime, this.stepStartTime, this.methodStartTime);
                    return;
                }

                InitHelper.getInstance().startInit(this.type, this.beginTime, this.stepStartTime);
            } else {
                owner.requestPhoneInfo(this.type, this.operator, this.beginTime, this.stepStartTime, this.methodStartTime);
            }
        } catch (Exception e) {
            // Every exception above, including a scheduling failure, ends in a 1014 report whose
            // message includes the exception text.
            e.printStackTrace();
            ShanYanLogger.logError("ExceptionShanYanTask", "getPhoneInfoMethod Exception", e);
            String message = "SDK Exception_getPhoneInfoMethod--Exception_e=" + e;
            String deviceInfo = ContextHelper.getInstance().getDeviceInfo(owner.context);
            owner.callback.getPhoneInfoFailed(1014, 1014, "\u5f02\u5e38", message, this.type, deviceInfo, this.beginTime, this.stepStartTime, this.methodStartTime);
        }
    }
}
