/*
 * Runs one phone-info request against the operator gateway, holding an entry for it in the shared
 * pending list and reporting any failure to the callback.
 */
package auth.task;

import android.content.Context;

import java.util.List;

import com.chuanglan.shanyan_sdk.OperatorGateway;

import phoneinfo.PhoneInfoCallback;
import state.SdkState;

/** Asks the operator service for the phone info and answers through the callback. */
public class AuthController {
    public final Context context;
    public final PhoneInfoCallback callback;

    public AuthController(Context context, PhoneInfoCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void requestPhoneInfo(int type, String operator, long beginTime, long stepStartTime, long methodStartTime) {
        // Builds this request's entry from the callback, type and times, and it is removed whether
        // the gateway call succeeds or throws.
        List<Object> request = SdkState.phoneInfoRequest(callback, type, beginTime, stepStartTime, methodStartTime);
        try {
            OperatorGateway.request("getPhoneInfo_" + operator, type);
            SdkState.pendingPhoneInfo.remove(request);
        } catch (Exception e) {
            SdkState.pendingPhoneInfo.remove(request);
            // Both codes are 1023, the inner description ends with the exception message, and the
            // device info is added for the report.
            callback.getPhoneInfoFailed(1023, 1023, "\u5931\u8d25", "getPhoneInfo failed_" + e.getMessage(), type,
                    ContextHelper.getInstance().getDeviceInfo(context), beginTime, stepStartTime, methodStartTime);
        }
    }
}
