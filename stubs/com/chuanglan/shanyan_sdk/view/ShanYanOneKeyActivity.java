// Stand-in for the sign-in SDK's one-tap sign-in page.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

public class ShanYanOneKeyActivity extends Activity {
}
