package app.bridge;

import channel.MethodCall;
import channel.MethodResult;
import channel.ResultCallback;

/** Handler of flutter/navigation calls from the Dart side: they need no platform work. */
public class NavigationRouter implements ResultCallback {
    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        result.success(null);
    }
}
