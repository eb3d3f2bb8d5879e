/*
 * Singleton that runs SDK initialization through the operator gateway and records progress in the
 * shared init status.
 */
package auth.task;

import com.chuanglan.shanyan_sdk.OperatorGateway;

import state.SdkState;
import tools.ShanYanLogger;

/** Initializes the sign-in SDK with the operator service. */
public class InitHelper {
    private static final InitHelper INSTANCE = new InitHelper();

    public static InitHelper getInstance() {
        return INSTANCE;
    }

    public void startInit(int type, long beginTime, long stepStartTime) {
        // The status is 1 while running, then 2 on success or 3 after an exception, which is
        // logged rather than rethrown.
        SdkState.initStatus.set(1);
        try {
            OperatorGateway.request("init", type);
            SdkState.initStatus.set(2);
        } catch (Exception e) {
            SdkState.initStatus.set(3);
            ShanYanLogger.logError("ExceptionShanYanTask", "init failed", e);
        }
    }
}
