// Stand-in for the url_launcher plugin's in-app web view page.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * This stub loads the url in a bare WebView, with no WebViewClient, WebChromeClient or back-key
 * history handling; the url_launcher plugin's page sets all three up.
 */
public class WebViewActivity extends Activity {
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("enableJavaScript", false));
        webView.getSettings().setDomStorageEnabled(intent.getBooleanExtra("enableDomStorage", false));
        Map<String, String> headers = new HashMap<>();
        Bundle bundle = intent.getBundleExtra("com.android.browser.headers");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                headers.put(key, bundle.getString(key));
            }
        }
        webView.loadUrl(intent.getStringExtra("url"), headers);
        setContentView(webView);
        registerReceiver(closeReceiver, new IntentFilter("close action"), Context.RECEIVER_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
