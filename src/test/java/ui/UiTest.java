/*
 * Robolectric tests of adapter classes (PluginHandler, PlatformAdapter, ChannelDispatcher,
 * AuthDispatcher) wrapped around lists, menus, swipe behavior, window layout, accessibility,
 * handwriting calls, permissions, content commits and key replies. Outgoing calls are captured in
 * log, either by rec proxies, which record each method name followed by its arguments, or by test
 * overrides and the res result. expect compares log with an exact sequence and then clears it, so
 * each check sees only the calls made since the previous one.
 */
package ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.view.inputmethod.InputContentInfo;
import android.widget.FrameLayout;
import androidx.appcompat.widget.*;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.util.*;
import java.util.function.Consumer;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import android.support.v4.media.session.v_2;
import app.bridge.*;
import app.dispatch.*;
import auth.task.AuthDispatcher;
import compat.*;
import input.*;
import io.flutter.plugin.editing.f_2;
import io.flutter.view.j_2;
import keyevent.ChannelPool;
import layout.*;
import list.LayoutManager;
import menu.*;
import menus.*;
import messaging.*;
import widget.*;
import window.LayoutInfo;
import windowext.ExtensionHolder;

@RunWith(RobolectricTestRunner.class)
public class UiTest {
    Context ctx = RuntimeEnvironment.getApplication();
    List<Object> log = new ArrayList<>();

    <T> T rec(Class<T> c, boolean ans) {
        // Object methods are answered in the proxy without logging (equals by identity, hashCode
        // 1, toString "p"), so storing proxies in fields or lists adds nothing to log. Any other
        // call logs its name and arguments and returns ans for boolean methods and null otherwise.
        // Methods with other primitive returns therefore cannot be called on it.
        return c.cast(java.lang.reflect.Proxy.newProxyInstance(c.getClassLoader(), new Class[]{c}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class)
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 1 : "p";
            log.add(m.getName());
            if (a != null) log.addAll(asList(a));
            return m.getReturnType() == boolean.class ? ans : null;
        }));
    }

    void expect(Object... calls) {
        assertEquals(asList(calls), log);
        log.clear();
    }

    Activity act() {
        // setup() runs a plain Activity through its lifecycle, giving it a real window.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void listBounds() {
        FrameLayout p = new FrameLayout(ctx); p.setPaddingRelative(10, 24, 16, 40);
        View h = new View(ctx), v = new View(ctx); p.addView(h); p.addView(v);
        list.MarginLayoutParams hp = new list.MarginLayoutParams(0, 0);
        // h gets horizontal insets of 8 and margins of 12 on each side, and v gets vertical insets
        // of 24 and margins of 8. Both are laid out at 100..500 in a parent padded 10 start, 24
        // top, 16 end and 40 bottom.
        hp.insets.set(8, 0, 8, 0); hp.setMargins(12, 0, 12, 0); h.setLayoutParams(hp);
        InsetLayoutParams vp = new InsetLayoutParams(0, 0);
        vp.insets.set(0, 24, 0, 24); vp.setMargins(0, 8, 0, 8); v.setLayoutParams(vp);
        h.layout(100, 100, 500, 500); v.layout(100, 100, 500, 500);
        LayoutManager lm = new LayoutManager(p); lm.width = 1080; PluginHandler ph = new PluginHandler(0, lm);
        // Horizontal: left 100 - 12 - 8 = 80 and right 500 + 12 + 8 = 520. getItemCount gives the
        // start padding of 10, getVisibleCount gives 1080 - 16 = 1064, and findViewAt(1) is the
        // second child.
        assertEquals(asList(80, 520, 10, 1064, v), asList(ph.getLeftOffset(h), ph.getRightOffset(h), ph.getItemCount(), ph.getVisibleCount(), ph.findViewAt(1)));
        ItemLayout il = new ItemLayout(p); il.length = 1920; PlatformAdapter pa = new PlatformAdapter(il);
        // Vertical: top 100 - 8 - 24 = 68 and bottom 500 + 8 + 24 = 532. getCurrentPosition gives
        // the top padding of 24 and getRemaining gives 1920 - 40 = 1880.
        assertEquals(asList(68, 532, 24, 1880, h), asList(pa.getDistanceFromTop(v), pa.getDistanceFromBottom(v), pa.getCurrentPosition(), pa.getRemaining(), pa.getChildAt(0)));
    }

    @Test
    public void menus() {
        WindowDelegate d = new WindowDelegate(); d.window = act().getWindow();
        d.window.setCallback(rec(Window.Callback.class, true));
        MenuItem it = rec(MenuItem.class, false);
        MenuItemImpl root = new MenuItemImpl(), sub = new NestedMenu(root, it);
        PluginHandler h = new PluginHandler(14, d);
        // All four isMenuItemOpen calls return true. Only one reaches the window callback, as
        // onMenuOpened with feature 108 and the root menu.
        assertTrue(h.isMenuItemOpen(root));
        d.menusEnabled = true; assertTrue(h.isMenuItemOpen(sub) && h.isMenuItemOpen(root));
        d.destroyed = true; assertTrue(h.isMenuItemOpen(root));
        expect("onMenuOpened", 108, root);
        PanelState p = new PanelState(); p.featureId = 5; p.menu = root; p.isOpen = true;
        d.panels = new PanelState[]{null, p}; d.destroyed = false;
        // The panel array starts with null, which the lookup passes over, and closing the panel's
        // own menu marks it closed. The four closes yield two onPanelClosed calls for feature 5,
        // both naming root.
        h.onCloseMenu(root, false); assertFalse(p.isOpen);
        p.isOpen = true; h.onCloseMenu(root, true);
        p.isOpen = true; h.onCloseMenu(sub, false);
        h.onCloseMenu(new MenuItemImpl(), true);
        expect("onPanelClosed", 5, root, "onPanelClosed", 5, root);

        ActionPresenter a = new ActionPresenter(); a.menu = root; h = new PluginHandler(3, a);
        // With no presenter callback, a submenu is not reported open.
        assertFalse(h.isMenuItemOpen(sub));
        a.callback = root.callback = rec(MenuCallback.class, true);
        // With callbacks set, the presenter's own root menu is reported false without asking the
        // callback, while the submenu is passed to it.
        assertTrue(!h.isMenuItemOpen(root) && h.isMenuItemOpen(sub));
        h.onCloseMenu(sub, true);
        // Closing the submenu with true gives onCloseMenu(root, false) and then onCloseMenu(sub,
        // true) on the proxy that both callbacks share.
        expect("isMenuItemOpen", sub, "onCloseMenu", root, false, "onCloseMenu", sub, true);

        ActionMenuView v = new ActionMenuView(); PlatformAdapter pa = new PlatformAdapter(v);
        // With v.A unset, the selection is not handled.
        assertFalse(pa.onMenuItemSelected(root, it));
        MenuHolder mh = new MenuHolder(); mh.toolbar = new Toolbar(); v.A = mh;
        ToolbarHost th = new ToolbarHost(); mh.toolbar.R = new PlatformAdapter(th);
        th.windowCallback = rec(Window.Callback.class, false); assertFalse(pa.onMenuItemSelected(root, it));
        // The item goes to the toolbar's window callback with feature 0, and that callback's
        // boolean answer is returned.
        th.windowCallback = rec(Window.Callback.class, true); assertTrue(pa.onMenuItemSelected(root, it));
        expect("onMenuItemSelected", 0, it, "onMenuItemSelected", 0, it);
        // A provider in toolbar.P that claims the item makes the selection succeed with no
        // window-callback call, as the next expect shows.
        mh.toolbar.P.providers.add(i -> i == it); assertTrue(pa.onMenuItemSelected(root, it));
        // onSubMenuChanged is forwarded only once v.v is set, so the first call logs nothing.
        pa.onSubMenuChanged(sub); v.v = rec(MenuModelCallback.class, false); pa.onSubMenuChanged(sub);
        expect("onSubMenuChanged", sub);
    }

    View view(int dir) {
        // A view with a fixed layout direction (0 left-to-right, 1 right-to-left) and a width of
        // 200.
        View v = new View(ctx) { public int getLayoutDirection() { return dir; } };
        v.layout(0, 0, 200, 50);
        return v;
    }

    @Test
    public void swipeDismiss() {
        SwipeDismissBehavior b = new SwipeDismissBehavior();
        // Each row holds b.c, the layout direction and the expected left edge. With b.c 0 the view
        // moves one width toward its end (+200 LTR, -200 RTL), and with b.c 1 toward its start.
        // b.c 2 in RTL ends at +200. Every dismissed view ends with alpha 0.
        for (int[] k : new int[][]{{2, 1, 200}, {1, 0, -200}, {1, 1, 200}, {0, 0, 200}, {0, 1, -200}}) {
            View v = view(k[1]); b.c = k[0];
            assertTrue(new PlatformAdapter(b).performSwipeDismiss(v));
            assertEquals(k[2] + " 0.0", v.getLeft() + " " + v.getAlpha());
        }
        View v = view(0);
        // With r overridden to return false, the dismiss is refused and the view keeps its
        // position and full alpha.
        assertFalse(new PlatformAdapter(new SwipeDismissBehavior() { public boolean r(View x) { return false; } }).performSwipeDismiss(v));
        assertEquals("0 1.0", v.getLeft() + " " + v.getAlpha());
    }

    /**
     * Matched by method name, it records the activity and consumer given to add and the consumer
     * given to remove. The test can then push layout info through added and check that dispose
     * removes that same consumer.
     */
    public static class Ext {
        public Object added, removed, act;
        public void addWindowLayoutInfoListener(Activity a, Consumer c) { act = a; added = c; }
        public void removeWindowLayoutInfoListener(Consumer c) { removed = c; }
    }

    @Test
    public void windowLayout() throws Exception {
        Activity a = act(), b = act();
        Ext e = new Ext(); PluginHandler h = new PluginHandler(0, getClass().getClassLoader());
        ListenerSubscription s = h.addLayoutListener(e, new checks.TypeRef(LayoutInfo.class), a, log::add);
        LayoutInfo i1 = new LayoutInfo(asList("fold")), i2 = new LayoutInfo(asList());
        ((Consumer) e.added).accept(i1); expect(i1); s.dispose();
        assertEquals(asList(a, e.added), asList(e.act, e.removed));
        // An object without the listener methods makes addLayoutListener throw
        // NoSuchMethodException.
        assertThrows(NoSuchMethodException.class, () -> h.addLayoutListener(new Object(), null, a, log::add));

        ExtensionHolder x = new ExtensionHolder(); List<Object> other = new ArrayList<>();
        x.registry.listeners.addAll(asList(new LayoutListener(a, log::add), new LayoutListener(b, other::add)));
        // Two listeners are registered, one per activity, and the other list catches b's
        // deliveries apart from log.
        AuthDispatcher d = new AuthDispatcher(x, new java.util.concurrent.locks.ReentrantLock(), new WeakHashMap());
        d.onActivityStateChanged(a, i1);
        // A new LayoutInfo equal in content to the last one delivered is dropped. Only i1 and then
        // i2 reach a's listener, and lastInfo ends as i2.
        d.onActivityStateChanged(a, new LayoutInfo(asList("fold")));
        d.onActivityStateChanged(a, i2);
        expect(i1, i2);
        assertSame(i2, x.registry.listeners.get(0).lastInfo);
        // A change for b reaches only b's listener.
        d.onActivityStateChanged(b, i1); assertEquals(asList(i1), other);
    }

    /**
     * Builds a message map with type, nodeId and a data map holding message. Node and text may be
     * null.
     */
    HashMap msg(String type, Integer node, String text) {
        HashMap m = new HashMap(), d = new HashMap();
        d.put("message", text);
        m.put("type", type); m.put("nodeId", node); m.put("data", d);
        return m;
    }

    @Test
    public void accessibilityMessages() {
        j_2 br = new j_2(new View(ctx) { public void announceForAccessibility(CharSequence t) { log.add(t); } });
        v_2 ch = new v_2(); PlatformAdapter pa = new PlatformAdapter(ch);
        // Before ch.c is set, the message is still answered with null.
        List<Object> replies = new ArrayList<>(); pa.onAccessibilityMethodCall(msg("tap", 7, null), replies::add);
        AccessibilityHandler ah = new AccessibilityHandler(); ah.accessibilityBridge = br; ch.c = ah;
        for (String t : new String[]{"tap", "focus", "longPress", "tooltip", "announce", "other"}) {
            pa.onAccessibilityMethodCall(msg(t, 7, "hi"), replies::add);
            pa.onAccessibilityMethodCall(msg(t, null, null), replies::add);
        }
        // One early reply plus six types times two messages gives 13 replies, all null, even for
        // the unknown type and a missing nodeId.
        assertEquals(Collections.nCopies(13, null), replies);
        // Only three actions are recorded, each for node 7. Messages without a nodeId record none.
        assertEquals("[[7, 1], [7, 8], [7, 2]]", Arrays.deepToString(br.actions.toArray()));
        // Of the two announce messages, only the one with text reaches the view, and nothing lands
        // in br.sent.
        expect("hi"); assertTrue(br.sent.isEmpty());
    }

    MethodResult res() {
        return new MethodResult() {
            // Logs "ok " plus the value, the error code and message, or "no".
            public void success(Object r) { log.add("ok " + r); }
            public void error(String c, String m, Object d) { log.add(c + " " + m); }
            public void notImplemented() { log.add("no"); }
        };
    }

    /**
     * When set, the overridden b() below throws it.
     */
    IllegalStateException gone;

    void calls(PlatformAdapter pa, String... methods) {
        for (String c : methods) pa.onMethodCall(new IncomingCall("Scribe." + c, null), res());
    }

    @Test
    public void scribe() {
        core.PushManager m = new core.PushManager(0, false); PlatformAdapter pa = new PlatformAdapter(m);
        String[] all = {"isFeatureAvailable", "startStylusHandwriting", "isStylusHandwritingAvailable", "x"};
        // With a null payload no method gets any result, not even notImplemented for the unknown
        // "x".
        calls(pa, all); expect();
        m.payload = new f_2(null, null) {
            public boolean b() { if (gone != null) throw gone; return true; }
            public void c() { log.add("start" + b()); }
        };
        calls(pa, all);
        // With the payload set, both availability queries succeed with true.
        // startStylusHandwriting logs "start" plus b() and then succeeds with null, and the
        // unknown name gets notImplemented.
        expect("ok true", "starttrue", "ok null", "ok true", "no");
        gone = new IllegalStateException("gone");
        calls(pa, all);
        // Once b() throws, each known method reports code "error" with the exception's message,
        // and startStylusHandwriting fails before logging. "x" still gets notImplemented.
        expect("error gone", "error gone", "error gone", "no");
    }

    @Test
    public void permissionAnswers() {
        // The result logs every answer, so the expected sequence shows the reply to each of the
        // three calls in order.
        PlatformAdapter pa = new PlatformAdapter(res());
        pa.d(); pa.n(true); pa.n(false);
        expect("permissionRequestInProgress Another permission request is already in progress", "ok true", "ok false");
    }

    @Test
    public void commitContentCompat() {
        // Logs each payload and returns it unconsumed when its extras hold "keep". Otherwise it
        // returns null, which marks the content as fully consumed.
        ContentEditText t = new ContentEditText(ctx) {
            public ContentInfo onReceiveContent(ContentInfo p) {
                log.add(p);
                return p.getExtras() != null && p.getExtras().containsKey("keep") ? p : null;
            }
        };
        Uri u = Uri.parse("content://a/1"), link = Uri.parse("https://x");
        InputContentInfo info = new InputContentInfo(u, new ClipDescription("", new String[0]), link);
        ContentInfoWrapper w = new ContentInfoWrapper(new ContentInfoImpl(info)); ChannelDispatcher cd = new ChannelDispatcher(0, t);
        // Flag 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION. The payload carries the URI as a clip
        // item, source 2 (input method), the link URI, and the original InputContentInfo under the
        // androidx extra key.
        assertTrue(cd.commitContentCompat(w, 1, null));
        ContentInfo p = (ContentInfo) log.get(0);
        assertEquals(asList(u, 2, link, info), Arrays.<Object>asList(p.getClip().getItemAt(0).getUri(), p.getSource(), p.getLinkUri(), p.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO")));
        Bundle b = new Bundle(); b.putBoolean("keep", true);
        // When the receiver hands the payload back, commitContentCompat returns false. The
        // caller's bundle still holds only its one entry, so the extra key is not written into it.
        assertFalse(cd.commitContentCompat(w, 1, b)); assertEquals(1, b.size()); log.clear();
        info.setUriToken(new com.android.internal.inputmethod.IInputContentUriToken.Default() { public void take() { throw new SecurityException(); } });
        // A permission token whose take() throws SecurityException makes a flag-3 commit fail
        // before the receiver is called.
        assertFalse(cd.commitContentCompat(w, 3, null)); expect();
        // Flag 0 requests no permission, and the payload then carries no extras at all.
        assertTrue(cd.commitContentCompat(w, 0, null)); assertNull(((ContentInfo) log.get(0)).getExtras());
    }

    @Test
    public void keyEventReply() throws Exception {
        for (String r : new String[]{"{handled:true}", "{handled:false}", null, "{handled:1}"}) {
            ChannelPool pool = new ChannelPool();
            // The dispatcher is nested twice around the pool. Only a reply whose handled is
            // boolean true sets handled; false, a null reply and the number 1 leave it false.
            new ChannelDispatcher(0, new ChannelDispatcher(0, pool)).onHandled(r == null ? null : new JSONObject(r));
            assertEquals("{handled:true}".equals(r), pool.handled);
        }
    }
}
