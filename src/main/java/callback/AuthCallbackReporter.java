package callback;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

import org.json.JSONException;
import org.json.JSONObject;

import phoneinfo.PhoneInfoCallback;
import tools.ShanYanLogger;

/** Reports sign-in page results to the listener the app gave for them. */
public class AuthCallbackReporter implements PhoneInfoCallback {
    public static OpenLoginAuthListener openLoginAuthListener;

    public AuthCallbackReporter(Context context, int kind) {
    }

    public void openPageFailed(int code, int innerCode, String message, String innerDesc, String operator,
                               long beginTime, long stepStartTime, long methodStartTime) {
        ShanYanLogger.logError("ExceptionShanYanTask", "openPageFailed", code, innerDesc, operator);
        reportOpenStatus(code, innerCode, message, innerDesc);
    }

    /** Tells the open listener, if one is set, how opening the sign-in page went: the code and a JSON result. */
    public static void reportOpenStatus(int code, int innerCode, String message, String innerDesc) {
        OpenLoginAuthListener listener = openLoginAuthListener;
        if (listener == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject().put("innerCode", innerCode).put("innerDesc", innerDesc)
                    .put("message", message);
            listener.getOpenLoginAuthStatus(code, result.toString());
        } catch (JSONException e) {
            listener.getOpenLoginAuthStatus(code, message);
        }
    }

    /** A failed phone-info request fails the sign-in page it was for. */
    @Override
    public void getPhoneInfoFailed(int code, int innerCode, String message, String innerDesc, int type, String deviceInfo,
                                   long beginTime, long stepStartTime, long methodStartTime) {
        state.SdkState.pendingPhoneInfo.remove(state.SdkState.phoneInfoRequest(this, type, beginTime, stepStartTime, methodStartTime));
        openPageFailed(code, innerCode, message, innerDesc, "Unknown_Operator", beginTime, stepStartTime, methodStartTime);
    }
}
