package dispatch;

import java.util.Map;

import channel.MethodCall;
import channel.MethodResult;
import channel.ResultCallback;

/** Kind 7 handles flutter/mousecursor calls, kind 9 flutter/spellcheck calls, for the plugin given. */
public class DispatchHandler implements ResultCallback {
    public final int kind;
    public final Object owner;
    public String cursorKind;

    public DispatchHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if (kind == 7 && "activateSystemCursor".equals(call.method)) {
            Object cursor = call.arguments instanceof Map ? ((Map) call.arguments).get("kind") : null;
            if (cursor == null) {
                result.error("error", "Error when setting cursors: no cursor kind", null);
                return;
            }
            cursorKind = (String) cursor;
            result.success(true);
        } else if (kind == 9 && "SpellCheck.initiateSpellCheck".equals(call.method)) {
            // No spell checker session is reachable from this plugin, so the request is refused.
            result.error("error", "No spell checker service is available.", null);
        } else {
            result.notImplemented();
        }
    }
}
