/*
 * Robolectric tests that drive the app's platform channels as the Dart side would: each test sends
 * an encoded message into the activity's engine and decodes the reply. call, from
 * MainActivityTest, covers method channels, and pigeon covers the URL launcher's pigeon API, whose
 * replies are lists, [result] on success or an error list. start builds a fresh MainActivity
 * before each test, so handlers registered in one test do not carry over into the next. Shadow
 * package-manager entries supply the activities and services the launcher looks up.
 */
package cn.ieveryday.days;

import static cn.ieveryday.days.MainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bridge.PluginHandler;
import app.dispatch.PlatformAdapter;
import auth.AuthPageHolder;
import auth.task.AuthDispatcher;
import channel.MethodCall;
import channel.MethodResult;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.urllauncher.WebViewActivity;
import launcher.PigeonCodec;
import plugin.ReplyResult;
import plugin.RestorationStore;

@RunWith(RobolectricTestRunner.class)
public class AppChannelsTest {
    /**
     * Prefix of every pigeon channel name; the method name is appended, as in PIGEON +
     * "launchUrl".
     */
    static final String PIGEON = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.";
    MainActivity activity;
    FlutterEngine engine;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.engine;
    }

    Object pigeon(String method, Object... args) {
        // Arguments are wrapped in a list before encoding, matching pigeon's positional arguments,
        // and the reply is decoded the same way, so a boolean result arrives as [true].
        return PigeonCodec.INSTANCE.decodeMessage(engine.sendFromDart(PIGEON + method, PigeonCodec.INSTANCE.encodeMessage(Arrays.asList(args))));
    }

    void installViewHandler(String scheme, ComponentName component) {
        // The component is registered first so the intent filter has an activity to attach to.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        // The DEFAULT category is needed for an implicit VIEW intent to resolve to this activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void tokenAndUnknownMethods() {
        // commit writes synchronously, so getToken sees the stored token right away.
        activity.getSharedPreferences(activity.prefsName, 0).edit().putString(activity.tokenKey, "t1").commit();
        assertEquals("t1", call(engine, MainActivity.CHANNEL, "getToken", null));
        // An unknown method yields the notImplemented marker that call returns.
        assertEquals("notImplemented", call(engine, MainActivity.CHANNEL, "nope", null));
    }

    @Test
    public void systemChannelsAnswer() {
        Map<String, Object> click = Collections.singletonMap("kind", "click");
        assertEquals(true, call(engine, "flutter/mousecursor", "activateSystemCursor", click));
        // This spell-check request comes back as a list whose first element is error.
        assertEquals("error", ((List) call(engine, "flutter/spellcheck", "SpellCheck.initiateSpellCheck", Arrays.asList("en", "teh"))).get(0));
        assertEquals("notImplemented", call(engine, "flutter/mousecursor", "other", null));
        // popRoute succeeds with a null result, which differs from the notImplemented marker.
        assertNull(call(engine, "flutter/navigation", "popRoute", null));
    }

    @Test
    public void canLaunchUrl() {
        // Before any handler is added, nothing resolves the myapp scheme, so the answer is
        // [false].
        assertEquals(Collections.singletonList(false), pigeon("canLaunchUrl", "myapp://x"));
        installViewHandler("myapp", new ComponentName("com.other", "com.other.View"));
        assertEquals(Collections.singletonList(true), pigeon("canLaunchUrl", "myapp://x"));
        // A handler from this fallback component still yields [false], so it is not counted as
        // able to open the URL.
        installViewHandler("fb", new ComponentName("com.android.fallback", "com.android.fallback.Fallback"));
        assertEquals(Collections.singletonList(false), pigeon("canLaunchUrl", "fb://x"));
    }

    @Test
    public void launchUrl() {
        // Launching with one header sends a VIEW intent carrying the URL, the headers in a
        // browser-headers bundle, and bit 1024 set in its flags.
        assertEquals(Collections.singletonList(true), pigeon("launchUrl", "https://a.b", Collections.singletonMap("k", "v"), true));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://a.b"), started.getData());
        assertEquals("v", started.getBundleExtra("com.android.browser.headers").getString("k"));
        assertEquals(1024, started.getFlags() & 1024);
        // checkActivities(true) makes the shadow application require a resolvable activity, so the
        // next launch, with no handler for the intent, answers [false].
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(Collections.singletonList(false), pigeon("launchUrl", "https://a.b", Collections.emptyMap(), false));
        // After the handlers are set up on a dispatcher built from nulls, launchUrl answers with
        // an error list whose first element is NO_ACTIVITY.
        AuthDispatcher.setUpPigeonHandlers(engine, new AuthDispatcher(null, null, null));
        assertEquals("NO_ACTIVITY", ((List) pigeon("launchUrl", "https://a.b", Collections.emptyMap(), false)).get(0));
        // Passing null unregisters all five pigeon handlers, which the loop checks one by one.
        AuthDispatcher.setUpPigeonHandlers(engine, null);
        for (String m : new String[]{"canLaunchUrl", "launchUrl", "openUrlInApp", "supportsCustomTabs", "closeWebView"}) {
            assertFalse(engine.hasHandler(PIGEON + m));
        }
    }

    @Test
    public void openUrlInApp() {
        // The web settings list is JavaScript on, DOM storage off, then headers; with an Accept
        // header and a final [true], the URL opens as a custom tab with title visibility 1.
        List web = Arrays.asList(true, false, Collections.singletonMap("Accept", "a"));
        assertEquals(Collections.singletonList(true), pigeon("openUrlInApp", "https://a.b", true, web, Collections.singletonList(true)));
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(1, tab.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0));
        // Changing the header to X-Token and the last argument to [false] routes the URL to the
        // in-app WebViewActivity instead, with url, settings and headers as extras.
        web = Arrays.asList(true, false, Collections.singletonMap("X-Token", "a"));
        pigeon("openUrlInApp", "https://a.b", true, web, Collections.singletonList(false));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://a.b", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("enableJavaScript", false));
        assertFalse(page.getBooleanExtra("enableDomStorage", true));
        assertEquals("a", page.getBundleExtra("com.android.browser.headers").getString("X-Token"));
    }

    @Test
    public void customTabsSupportAndClose() {
        // No custom-tabs service resolves at first, so support is [false]; registering a
        // ResolveInfo for the service action turns it into [true].
        assertEquals(Collections.singletonList(false), pigeon("supportsCustomTabs"));
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new android.content.pm.ServiceInfo();
        service.serviceInfo.packageName = "com.browser";
        service.serviceInfo.name = "Tabs";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService"), service);
        assertEquals(Collections.singletonList(true), pigeon("supportsCustomTabs"));
        // closeWebView answers [null] and broadcasts an intent whose action is close action.
        assertEquals(Collections.singletonList(null), pigeon("closeWebView"));
        assertEquals("close action", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void signInPageActionReachesDart() {
        // The listener call pushes an encoded method call to Dart; the last entry of sentToDart
        // holds the channel name and the buffer.
        new PlatformAdapter(AuthPageHolder.getInstance()).setAuthPageActionListener(2, 1000, "ok");
        Object[] sent = engine.sentToDart.get(engine.sentToDart.size() - 1);
        assertEquals("shanyan", sent[0]);
        MethodCall event = PigeonCodec.INSTANCE.decodeMethodCall((java.nio.ByteBuffer) sent[1]);
        assertEquals("onReceiveAuthEvent", event.method);
        // The arguments map carries type, code and message exactly as they were passed in.
        assertEquals(Map.of("type", 2, "code", 1000, "message", "ok"), event.arguments);
        // With the action listener cleared, the same call has to complete without throwing;
        // nothing else is asserted.
        AuthPageHolder.getInstance().actionListener = null;
        new PlatformAdapter(AuthPageHolder.getInstance()).setAuthPageActionListener(2, 1000, "ok");
    }

    @Test
    public void restorationChannel() {
        RestorationStore store = new RestorationStore();
        // The handler gets 0 and the store; the calls below show it serving put, get and other
        // methods from that store.
        PluginHandler handler = new PluginHandler(0, (Object) store);
        Object[] answer = new Object[1];
        // The reply lambda decodes each envelope into answer[0], so a success appears as a
        // one-element list.
        ReplyResult result = new ReplyResult(PigeonCodec.INSTANCE, r -> answer[0] = PigeonCodec.INSTANCE.decodeMessage(r));
        handler.onMethodCall(new MethodCall("put", new byte[]{1}), result);
        // put answers with a null result, seen as [null].
        assertEquals(Collections.singletonList(null), answer[0]);
        // Without waitForData, get answers at once with enabled true and marks the store as
        // requested.
        handler.onMethodCall(new MethodCall("get", null), result);
        assertTrue(store.requested);
        assertEquals(true, ((Map) ((List) answer[0]).get(0)).get("enabled"));
        store.waitForData = true;
        answer[0] = null;
        // With waitForData set, get parks the result in pendingResult and sends no reply yet.
        handler.onMethodCall(new MethodCall("get", null), result);
        assertEquals(result, store.pendingResult);
        assertNull(answer[0]);
        // Delivering data answers the parked get once and clears it; the stored bytes decode as
        // the list [2].
        store.setRestorationData(new byte[]{2});
        assertEquals(Map.of("enabled", true, "data", List.of(2)), ((List) answer[0]).get(0));
        assertNull(store.pendingResult);
        // An unknown method takes ReplyResult's notImplemented path, a null reply, so answer[0]
        // ends up null.
        handler.onMethodCall(new MethodCall("other", null), result);
        assertNull(answer[0]);
    }
}
