package plugin;

import java.util.HashMap;
import java.util.Map;

/** Restoration data of the framework, and a "get" waiting for it. */
public class RestorationStore {
    public Object data;
    public boolean requested;
    public boolean hasData;
    public boolean waitForData;
    public ReplyResult pendingResult;

    /** The engine hands in the framework's restoration bytes; a parked "get" is answered with them, once. */
    public void setRestorationData(byte[] bytes) {
        data = bytes;
        hasData = true;
        if (pendingResult != null) {
            pendingResult.success(decode(bytes));
            pendingResult = null;
        }
    }

    /** The reply to "get": restoration enabled, with the stored bytes. */
    public static Map<String, Object> decode(byte[] data) {
        Map<String, Object> map = new HashMap<>();
        map.put("enabled", true);
        map.put("data", data);
        return map;
    }
}
