/*
 * Starts push registration from Dart through call on the app channel. ShadowBuild fakes the device
 * maker and brand to steer the vendor branch, and the saved token is read from the activity's
 * shared preferences. Further tests check that the Xiaomi branch runs only in the main process and
 * registers once, and check the provider scan map. The last test checks that packets handled by
 * the push service record connectivity checks whose codes depend on the service flags and the
 * packet.
 */
package push;

import static cn.ieveryday.days.MainActivityTest.call;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import app.bridge.*;
import app.dispatch.PlatformAdapter;
import cn.ieveryday.days.MainActivity;
import com.xiaomi.push.service.ServiceTask;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Empty implementations for the provider scan. providerScan expects an instance of P and the
     * class E in the result.
     */
    public static class Q implements IqProvider {}
    public static class K implements IqPacket {}
    public static class P implements com.xiaomi.push.service.v1_2 {}
    public static class E implements ExtensionPacket {}

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh activity.
     */
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    String pkg = a.getPackageName();
    XMPushService s;

    Object push(String maker, String brand) {
        ShadowBuild.setManufacturer(maker);
        ShadowBuild.setBrand(brand);
        return call(a.engine, MainActivity.CHANNEL, "startRegisterPush", null);
    }

    String token() {
        return a.getSharedPreferences(a.prefsName, 0).getString(a.tokenKey, null);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void huaweiStoresTokenFromIo() throws Exception {
        assertEquals(true, push("HUAWEI", "HONOR"));
        // The token is written off the main thread. The loop polls for up to 250 x 20 ms = 5 s,
        // then idle runs any work posted back.
        for (int i = 0; i < 250 && token() == null; i++) Thread.sleep(20);
        idle();
        assertEquals("hw:" + pkg + ":HUAWEI_APP_ID:HCM", token());
    }

    @Test
    public void vendorBranches() {
        // Without the vivo app id in the manifest metadata, the vivo branch stores no token.
        Bundle meta = shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.metaData;
        meta.remove("com.vivo.push.app_id");
        assertEquals(true, push("vivo", "x"));
        assertNull(token());
        meta.putString("com.vivo.push.app_id", "VIVO_APP_ID");
        // Brand "vivo" alone selects the vivo branch, and the token embeds the metadata app id.
        assertEquals(true, push("x", "vivo"));
        assertEquals("vivo:VIVO_APP_ID:" + pkg, token());
        for (String b : new String[]{"OPPO", "realme", "OnePlus"}) {
            // Preferences are cleared so each brand's token is known to come from its own call.
            a.getSharedPreferences(a.prefsName, 0).edit().clear().commit();
            assertEquals(true, push("x", b));
            assertEquals("op:" + pkg + ":OPPO_APP_KEY", token());
        }
        a.getSharedPreferences(a.prefsName, 0).edit().clear().commit();
        // A maker and brand with no branch stores nothing, yet the call still answers true.
        assertEquals(true, push("samsung", "samsung"));
        assertNull(token());
    }

    @Test
    public void xiaomiMainProcessOnly() {
        ServiceTask.regId = null;
        ActivityManager am = a.getSystemService(ActivityManager.class);
        String main = a.getApplicationInfo().processName;
        // The only process with our pid is a ":x" process, so no registration happens.
        shadowOf(am).setProcesses(Collections.singletonList(new RunningAppProcessInfo(main + ":x", Process.myPid(), null)));
        assertEquals(true, push("Xiaomi", "Redmi"));
        idle();
        assertNull(ServiceTask.regId);
        shadowOf(am).setProcesses(Collections.singletonList(new RunningAppProcessInfo(main, Process.myPid(), null)));
        assertEquals(true, push("Xiaomi", "Redmi"));
        // Two calls in the main process still register one NetworkStatusReceiver, and they set
        // flag_67 in the mipush_extra preferences.
        assertEquals(true, push("Xiaomi", "Redmi"));
        idle();
        assertEquals("mi:XIAOMI_APP_ID:XIAOMI_APP_KEY", ServiceTask.regId);
        assertTrue(a.getSharedPreferences("mipush_extra", 0).getBoolean("flag_67", false));
        assertEquals(1, shadowOf(a.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof NetworkStatusReceiver).count());
    }

    @Test
    public void providerScan() {
        Map t = (Map) PluginHandler.getInstance().target;
        assertTrue(t.get("<a/><n/>") instanceof P);
        assertEquals(E.class, t.get("<b/><n/>"));
        assertEquals(2, t.size());
        // Keys join the names as empty tags, so "a" and "b" give "<a/><b/>".
        assertEquals("<a/><b/>", PluginHandler.providerKey("a", "b"));
    }

    int check(Runnable r) {
        // Clears lastCheck, runs r and idles the looper. It returns the recorded check's code, or
        // -1 if nothing was recorded.
        s.lastCheck = null;
        r.run();
        idle();
        return s.lastCheck == null ? -1 : ((ConnectivityTask) s.lastCheck).code;
    }

    @Test
    public void servicePacketsScheduleChecks() {
        s = Robolectric.setupService(XMPushService.class);
        PluginHandler h = new PluginHandler(0, s);
        PlatformAdapter p = new PlatformAdapter(s);
        PushEvent ping = new PushEvent(new PushPacket(0, "PING")), other = new PushEvent(new PushPacket(1, "PING"));
        // While the service is neither active nor enabled, neither path records a check.
        assertEquals(-1, check(() -> h.handlePacket(ping)));
        assertEquals(-1, check(() -> p.onPacketReceived(ping)));
        s.active = s.enabled = true;
        // handlePacket records code 3 for the type-0 PING and 1 for another type or null.
        // onPacketReceived records 2 for the type-0 PING and 0 for the others.
        assertEquals(3, check(() -> h.handlePacket(ping)));
        assertEquals(1, check(() -> h.handlePacket(other)));
        assertEquals(1, check(() -> h.handlePacket(null)));
        assertEquals(2, check(() -> p.onPacketReceived(ping)));
        assertEquals(0, check(() -> p.onPacketReceived(other)));
        assertEquals(0, check(() -> p.onPacketReceived(null)));
    }
}
