// Stand-in for the sign-in SDK's one-tap sign-in page: it reports that it opened and, once closed,
// lets the next openLoginAuth open it again.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.os.Bundle;

import callback.AuthCallbackReporter;
import state.SdkState;

public class ShanYanOneKeyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthCallbackReporter.reportOpenStatus(1000, 1000, "\u6210\u529f", "page opened_openLoginAuthMethod()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkState.loginAuthAvailable.set(true);
    }
}
