/*
 * Robolectric tests for the sign-in bridge. A Flutter engine sends openLoginAuth over a method
 * channel, and the decoded replies are appended to got. Other tests call the dispatcher,
 * PhoneInfoTask, PlatformAdapter and the resource lookups directly. The tests share static state:
 * SdkState flags, the AuthPageHolder and UiConfigHolder singletons, TimeoutScheduler.executor,
 * Config fields and AuthDispatcher.sContextInstance. Within a test the steps must run in the
 * written order, because the assertions read got by position.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import app.bridge.SessionHolder;
import app.dispatch.PlatformAdapter;
import auth.task.AuthController;
import auth.task.AuthDispatcher;
import auth.task.PhoneInfoTask;
import auth.task.UiConfigHolder;
import callback.AuthCallbackReporter;
import channel.ChannelCodec;
import channel.MethodCall;
import cn.ieveryday.days.MainActivity;
import cn.ieveryday.days.R;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import config.AuthPageHolder;
import core.PushManager;
import io.flutter.embedding.engine.FlutterEngine;
import localization.LocaleContext;
import state.SdkState;
import support.Config;
import tools.TimeoutScheduler;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Replies are kept in arrival order, and tests assert on positions and on the size, so one
     * extra reply shifts every later index.
     */
    List<Object> got = new ArrayList<>();

    @Before
    public void reset() {
        // PhoneInfoTask moves initStatus (phoneInfoTask asserts 3 after a run), so these two flags
        // are put back before each test.
        SdkState.loginAuthAvailable.set(true);
        SdkState.initStatus.set(0);
    }

    void openLoginAuth(FlutterEngine engine) {
        // Encodes the call with null arguments and sends it on the channel. Only the first element
        // of the decoded reply list, a map of codes and messages, is kept in got.
        engine.sendFromDart("shanyan", ChannelCodec.INSTANCE.encodeMethodCall(new MethodCall("openLoginAuth", null)),
                r -> got.add(((List) ChannelCodec.INSTANCE.decodeMessage(r)).get(0)));
    }

    Intent startedPage() throws Exception {
        Intent page = null;
        // Polls up to 500 times at 10 ms, about 5 s in all, and returns null if no page starts.
        // getNextStartedActivity consumes the intent it returns, so each started page is seen
        // once.
        for (int i = 0; i < 500 && (page = shadowOf(app).getNextStartedActivity()) == null; i++) Thread.sleep(10);
        return page;
    }

    @Test
    public void openLoginAuth() throws Exception {
        // setup() runs the activity through create, start and resume, so its engine can take
        // channel calls.
        FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().engine;
        openLoginAuth(engine);
        Intent page = startedPage();
        assertEquals(ShanYanOneKeyActivity.class.getName(), page.getComponent().getClassName());
        // The launch intent must carry a positive beginTime plus stepStartTime and methodStartTime
        // extras, and NEW_TASK must be its only flag.
        assertTrue(page.getLongExtra("beginTime", 0) > 0 && page.hasExtra("stepStartTime") && page.hasExtra("methodStartTime"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, page.getFlags());
        // create() without destroy keeps a login page alive while the next request is sent.
        // Destroying it afterwards lets the third request start a new page.
        ActivityController<ShanYanOneKeyActivity> opened = Robolectric.buildActivity(ShanYanOneKeyActivity.class, page).create();
        openLoginAuth(engine);
        opened.destroy();
        openLoginAuth(engine);
        assertNotNull(startedPage());
        new AuthDispatcher(null, null, null).openLoginAuth(1, 2);
        ((PlatformAdapter) AuthCallbackReporter.openLoginAuthListener).getOpenLoginAuthStatus(1, "plain");
        List<Object> codes = new ArrayList<>();
        // Each reply map is flattened into its code and innerCode. One assertion then checks both
        // the number of replies (four for the five requests above) and their order.
        for (Object answer : got) codes.addAll(Arrays.asList(((Map) answer).get("code"), ((Map) answer).get("innerCode")));
        assertEquals(Arrays.asList(1000, 1000, 1024, 0, 1004, 1004, 1, null), codes);
        // The third reply is checked whole. Its message is a JSON string holding innerCode,
        // innerDesc and a message, and innerCode and innerDesc also appear as top-level entries.
        // Map equality compares entries, so the reply's map class does not matter.
        assertEquals(Map.of("code", 1004, "innerCode", 1004, "innerDesc", "not init_openLoginAuthMethod()",
                "message", "{\"innerCode\":1004,\"innerDesc\":\"not init_openLoginAuthMethod()\",\"message\":\"\u672a\u521d\u59cb\u5316\"}"), got.get(2));
    }

    @Test
    public void themeConfigCopiesOneSource() {
        AuthPageHolder page = AuthPageHolder.getInstance();
        UiConfigHolder ui = UiConfigHolder.getInstance();
        ShanYanUIConfig general = new ShanYanUIConfig(), portrait = new ShanYanUIConfig(), land = new ShanYanUIConfig();
        // The dispatcher gets the application context, and the three int arguments to
        // setAuthThemeConfig stay the same in every case.
        AuthDispatcher dispatcher = new AuthDispatcher(app, null, null);
        // Each row holds the general, portrait and landscape sources, then the expected general,
        // portrait and landscape copies. If either orientation source is set, only the orientation
        // configs are copied and the general copy stays null. Only when both are null is the
        // general config copied.
        Object[][] cases = {{general, portrait, land, null, portrait, land}, {general, portrait, null, null, portrait, null},
                {general, null, land, null, null, land}, {general, null, null, general, null, null}};
        for (Object[] c : cases) {
            page.uiConfig = (ShanYanUIConfig) c[0];
            page.portraitUiConfig = (ShanYanUIConfig) c[1];
            page.landscapeUiConfig = (ShanYanUIConfig) c[2];
            dispatcher.setAuthThemeConfig(1, 2, 3);
            assertEquals(Arrays.asList(c[3], c[4], c[5]), Arrays.asList(ui.uiConfig, ui.portraitUiConfig, ui.landscapeUiConfig));
        }
        // The last row left both orientation sources null. With the general source now null as
        // well, setAuthThemeConfig still leaves a non-null general config.
        page.uiConfig = null;
        ui.uiConfig = null;
        dispatcher.setAuthThemeConfig(1, 2, 3);
        assertNotNull(ui.uiConfig);
    }

    void runPhoneInfo(int status, int timeoutSeconds, int disabled, android.content.Context context) throws Exception {
        // cl_jm_e7 gets the timeoutSeconds value and cl_jm_a6 the disabled flag. commit() writes
        // synchronously, so the task sees both at once.
        app.getSharedPreferences("shanyan_share_data", 0).edit().putInt("cl_jm_e7", timeoutSeconds).putInt("cl_jm_a6", disabled).commit();
        SdkState.initStatus.set(status);
        // The listener records only the code and description, joined by a space, e.g. "1032
        // account disabled_".
        AuthController owner = new AuthController(context, (code, inner, msg, desc, type, device, b, s, m) -> got.add(code + " " + desc));
        // run() executes on the test thread, so immediate replies are in got when it returns.
        // Timeout replies come later from TimeoutScheduler.executor.
        new PhoneInfoTask(owner, 3, 1, 2, 3, "CMCC").run();
    }

    @Test
    public void phoneInfoTask() throws Exception {
        runPhoneInfo(0, 4, 0, app);
        // The head of the executor queue is the timeout just scheduled. With 4 stored, a remaining
        // delay above 3000 and at most 4000 ms shows the timeout is the stored seconds times 1000,
        // less the time already spent.
        long delay = ((ScheduledFuture) ((ScheduledThreadPoolExecutor) TimeoutScheduler.executor).getQueue().peek()).getDelay(TimeUnit.MILLISECONDS);
        assertTrue(delay > 3000 && delay <= 4000);
        // The task advances the shared initStatus from 0 to 3.
        assertEquals(3, SdkState.initStatus.get());
        // shutdownNow drops the queued 4-second timeout, so its reply never reaches got. The runs
        // that follow still schedule timeouts, and the later assertions see them.
        TimeoutScheduler.executor.shutdownNow();
        runPhoneInfo(0, 2, 1, app);
        runPhoneInfo(0, 2, 1, app);
        // initStatus 2 with the account enabled gives the no-operator-network failure, ending with
        // the operator name passed to the task.
        runPhoneInfo(2, 1, 0, app);
        // A null context gives an SDK exception reply, which is checked only by its prefix.
        runPhoneInfo(0, 0, 0, null);
        // shutdown(), unlike shutdownNow, lets already delayed tasks run under
        // ScheduledThreadPoolExecutor's default policy. awaitTermination waits up to 5 s, so the
        // pending timeouts fire before got is read.
        TimeoutScheduler.executor.shutdown();
        TimeoutScheduler.executor.awaitTermination(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("1032 account disabled_", "1032 account disabled_",
                "1023 getPhoneInfo failed_no operator network for getPhoneInfo_CMCC"), got.subList(0, 3));
        assertTrue(got.get(3).toString().startsWith("1014 SDK Exception_getPhoneInfoMethod"));
        // After the four immediate replies come exactly two timeout replies, each reporting 2000
        // ms.
        assertEquals(Arrays.asList("1023 timeout_2000ms", "1023 timeout_2000ms"), got.subList(4, got.size()));
    }

    /**
     * Builds a fresh session whose callback payload appends to got and sends the same response
     * twice. It returns the single reply and removes it, so got is empty for the next call.
     */
    String respond(int type, int transport, String json) {
        SessionHolder holder = new SessionHolder();
        holder.callback = new PushManager(0, false);
        holder.callback.payload = (app.bridge.ResponseCallback) got::add;
        holder.executor = Executors.newSingleThreadScheduledExecutor();
        PlatformAdapter adapter = new PlatformAdapter(holder);
        adapter.onResponse(type, transport, json);
        // After the first response the adapter has cleared the holder's callback and executor. The
        // second onResponse must then add no reply.
        assertNull(holder.callback);
        assertTrue(holder.executor == null);
        adapter.onResponse(type, transport, json);
        assertEquals(1, got.size());
        return (String) got.remove(0);
    }

    /**
     * AES in CBC mode with PKCS5 padding, Base64 without line breaks. The key and IV are the two
     * 16-character halves of the Config.encryptionKey set in signInResponse.
     */
    static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"), new IvParameterSpec("fedcba9876543210".getBytes()));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    @Test
    public void signInResponse() throws Exception {
        Config.encryptionKey = "0123456789abcdeffedcba9876543210";
        // A transport value other than 1 (500 here) comes back as resultCode, and the non-JSON
        // body "x" causes no 410002.
        assertEquals(500, new JSONObject(respond(1, 500, "x")).getInt("resultCode"));
        // Type 24 with code 100: the encrypted data is URL-encoded JSON. The reply holds it parsed
        // under resultData, together with the echoed seq and an exp field.
        JSONObject ok = new JSONObject(respond(24, 1, new JSONObject().put("code", 100).put("msg", "m").put("seq", "s")
                .put("data", encrypt("%7B%22phone%22%3A1%7D")).toString()));
        assertEquals(1, ok.getJSONObject("resultData").getInt("phone"));
        assertEquals("s", ok.getString("seq"));
        assertTrue(ok.has("exp"));
        // Decrypted text that is not JSON is returned as a plain string in resultData. An empty
        // plaintext, on the next line, gives 410002 instead.
        assertEquals("text", new JSONObject(respond(1, 1, "{\"code\":100,\"data\":\"" + encrypt("text") + "\"}")).getString("resultData"));
        assertEquals(410002, new JSONObject(respond(1, 1, "{\"code\":100,\"data\":\"" + encrypt("") + "\"}")).getInt("resultCode"));
        Config.apn = "cmnet";
        // Code -2 builds resultMsg from msg, then "apn is ", then Config.apn: "busy" becomes
        // "busyapn is cmnet".
        assertEquals("busyapn is cmnet", new JSONObject(respond(1, 1, "{\"code\":-2,\"msg\":\"busy\"}")).getString("resultMsg"));
        // A body that is not valid JSON gives 410002.
        assertEquals(410002, new JSONObject(respond(1, 1, "{bad")).getInt("resultCode"));
        Config.encryptionKey = "short";
        // A 5-character key also ends in 410002 rather than an exception escaping onResponse.
        assertEquals(410002, new JSONObject(respond(1, 1, "{\"code\":100,\"data\":\"x\"}")).getInt("resultCode"));
    }

    @Test
    public void resourceLookUp() {
        // Clears the static instance, so the null-context lookup cannot return one set earlier.
        AuthDispatcher.sContextInstance = null;
        assertNull(AuthDispatcher.fromContext(null));
        AuthDispatcher resources = AuthDispatcher.fromContext(app);
        // Layouts and ids are looked up by resource name in the app's resources. A missing name
        // gives null for a layout and 0 for an id or an animation, so the sum below is 0.
        assertEquals(R.id.container, resources.inflateLayout("activity_main").getId());
        assertNull(resources.inflateLayout("missing"));
        assertEquals(R.id.container, resources.getIdResId("container"));
        assertEquals(0, resources.getIdResId("missing") + resources.getAnimResId("missing"));
        PlatformAdapter strings = new PlatformAdapter(new LocaleContext(app));
        // A null locale gives the default string resource and "zh_CN" picks the zh_CN one. A
        // missing key gives null.
        assertEquals("Days", strings.getLocalizedString("app_name", null));
        assertEquals("\u6bcf\u5929", strings.getLocalizedString("app_name", "zh_CN"));
        assertNull(strings.getLocalizedString("missing", "zh-CN"));
    }

    @Test
    public void requestHeaders() {
        // The constructor supplies User-Agent, CSeq and Session headers, so ("ua", "s1", 5) starts
        // CSeq at [5].
        PlatformAdapter headers = new PlatformAdapter("ua", "s1", 5);
        headers.parseHeaders(Arrays.asList("cseq: 6", "X-Foo:bar", "no separator"));
        // "cseq: 6" matches CSeq regardless of case, is trimmed and is appended after 5.
        // "X-Foo:bar" parses without a space, and the line with no colon adds nothing. The
        // expected string relies on the map keeping insertion order.
        assertEquals("{User-Agent=[ua], CSeq=[5, 6], Session=[s1], X-Foo=[bar]}", ((PushManager) headers.delegate).payload.toString());
        // A null session leaves out the Session header.
        assertEquals("{User-Agent=[ua], CSeq=[1]}", ((PushManager) new PlatformAdapter("ua", null, 1).delegate).payload.toString());
        PlatformAdapter flags = new PlatformAdapter(26);
        flags.setFlag(4, true);
        flags.setFlag(8, false);
        // Setting bit 4 and clearing bit 8 leave flags at exactly 4.
        assertEquals(4, ((pool.ChannelPool) flags.delegate).flags);
    }
}
