package core;

import app.bridge.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Holds a payload for its owner: a pending ResponseCallback, a header map or an input plugin. */
public class PushManager {
    public Object payload;

    public PushManager(int kind, boolean b) {
    }

    /** Hands the error to the pending ResponseCallback, once. */
    public void deliverError(int requestType, int code, String message, String data, String seq) {
        if (!(payload instanceof ResponseCallback)) {
            return;
        }
        ResponseCallback callback = (ResponseCallback) payload;
        payload = null;
        try {
            callback.onResult(new JSONObject().put("resultCode", code).put("resultMsg", message)
                    .put("resultData", data).put("seq", seq).toString());
        } catch (JSONException e) {
            callback.onResult(String.valueOf(code));
        }
    }
}
