/*
 * PluginHandler plays one of many unrelated roles, chosen by the int kind at construction, and
 * keeps the state for that role in the single field target. Constructors fill target for their
 * role: an empty container picked by kind, a Bundle copied from media metadata, built
 * AudioAttributes, or provider maps read from XML resources on the class path. A Messenger-based
 * constructor instead registers a handler on a message channel. Each interface method casts target
 * back to the type its role needs, so a method only works on an instance built for that role;
 * otherwise the cast fails with ClassCastException or a null target fails on first use.
 * getInstance shares one default-kind instance across callers.
 */
package app.bridge;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.xiaomi.push.service.XMPushService;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import access.AccessibilityResult;
import audio.Api32Helper;
import audio.AudioConfig;
import audio.FormatInfo;
import auth.AuthPlugin;
import cache.LinkedCache;
import channel.ChannelCodec;
import channel.MessageChannel;
import channel.MethodCall;
import channel.MethodResult;
import channel.ResultCallback;
import checks.Checks;
import checks.TypeRef;
import chunk.DataChannel;
import collect.Registry;
import compat.PanelState;
import compat.WindowDelegate;
import dispatch.AudioHelper;
import dispatch.DispatchHandler;
import display.LayoutCallback;
import drawable.DrawableResource;
import engine.JobFactory;
import engine.JobListener;
import engine.Resource;
import executor.TaskExecutor;
import factory.ObjectFactory;
import hooks.Hook;
import layout.ConsumerHandler;
import layout.ListenerSubscription;
import list.LayoutManager;
import list.MarginLayoutParams;
import list.ViewTransformer;
import loader.AssetLoader;
import loader.AssetLoaderFactory;
import loader.DecodeOptions;
import loader.ImageDecoder;
import loader.StreamDecoderCallback;
import loader.TimedCache;
import menu.MenuCallback;
import menu.MenuItemImpl;
import menu.NestedMenu;
import messaging.Messenger;
import observe.Observer;
import options.ImageEncoderOptions;
import plugin.ReplyResult;
import plugin.RestorationStore;
import plugin.StringHelpers;
import pool.ObjectPool;
import segment.SegmentIndex;
import session.SessionManager;
import session.SessionType;
import text.Texts;
import timeline.TimedEntry;
import transcode.Transcoder;
import widget.ActionPresenter;
import widget.ValueBundle;

/**
 * Only the two menu callbacks switch on kind; every other method assumes target already holds the
 * right type.
 */
public final class PluginHandler
        implements SegmentIndex,
        ActionListener,
        ResultCallback,
        Hook,
        ViewTransformer,
        MenuCallback,
        ObjectFactory,
        PacketListener,
        SessionListener,
        StreamDecoderCallback,
        AssetLoaderFactory,
        Observer,
        com.bumptech.glide.load.data.g_2,
        Transcoder {
    /**
     * Created lazily by getInstance, but being public and non-final it can also be replaced from
     * outside.
     */
    public static PluginHandler instance;
    /**
     * Role selector read by the constructors and the menu callbacks; values seen here include 2,
     * 4, 6, 7, 9, 14, 21, 23, 24, 25 and 28, and any value without a case falls into the
     * provider-loading default.
     */
    public final int kind;
    /**
     * Not final, and left null by the (int, boolean) and Messenger constructors.
     */
    public Object target;

    /**
     * Sets only kind, so target stays null.
     */
    public PluginHandler(int kind, boolean b) {
        this.kind = kind;
    }

    public PluginHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds "<elementName/>" and then appends "<namespace/>". For ("query", "jabber:iq:roster")
     * the key is "<query/><jabber:iq:roster/>". A null namespace is appended by StringBuilder as
     * the text "null", giving "<query/><null/>".
     */
    public static String providerKey(String elementName, String namespace) {
        StringBuilder builder = StringHelpers.concat("<", elementName, "/>");
        if (elementName != null) {
            // The namespace is added as "<namespace/>" after the element name, so both parts shape
            // the key.
            builder.append("<");
            builder.append(namespace);
            builder.append("/>");
        }
        return builder.toString();
    }

    /**
     * The first call builds kind 0, which takes the constructor's default branch, so it scans and
     * parses provider resources while holding the class lock.
     */
    public static synchronized PluginHandler getInstance() {
        synchronized (PluginHandler.class) {
            if (instance == null) {
                instance = new PluginHandler(0);
            }
            return instance;
        }
    }

    public static SessionManager create(com.bumptech.glide.e_2 glide) {
        new AccessibilityResult(14);
        glide.getClass();
        new HashMap();
        throw null;
    }

    /**
     * Kind 9 registers a DispatchHandler numbered 9 on "flutter/spellcheck"; every other kind
     * registers one numbered 7 on "flutter/mousecursor". In both cases the handler gets this, and
     * target stays null.
     */
    public PluginHandler(Messenger messenger, int kind) {
        this.kind = kind;
        if (kind != 9) {
            DispatchHandler handler = new DispatchHandler(7, this);
            new MessageChannel(messenger, "flutter/mousecursor", ChannelCodec.INSTANCE, null).setHandler(handler);
            return;
        }
        DispatchHandler handler = new DispatchHandler(9, this);
        new MessageChannel(messenger, "flutter/spellcheck", ChannelCodec.INSTANCE, null).setHandler(handler);
    }


    /**
     * Copies the metadata's bundle into a new Bundle, so later putLong, putBitmap and putString
     * calls change the copy and not the source metadata.
     */
    public PluginHandler(MediaMetadataCompat mediaMetadataCompat) {
        this.kind = 2;
        Bundle bundle = new Bundle(mediaMetadataCompat.a);
        this.target = bundle;
        android.support.v4.media.session.v_2.A(bundle);
    }

    /**
     * Both SDK checks run independently, so on API 32 and above the API 29 step runs first and the
     * two API 32 steps run after it. Everything is applied before build(), and target holds the
     * finished AudioAttributes.
     */
    public PluginHandler(AudioConfig config) {
        this.kind = 24;
        AudioAttributes.Builder usage = new AudioAttributes.Builder()
                .setContentType(config.contentType)
                .setFlags(config.flags)
                .setUsage(config.usage);
        if (Build.VERSION.SDK_INT >= 29) {
            AudioHelper.configureApi29(usage);
        }
        if (Build.VERSION.SDK_INT >= 32) {
            Api32Helper.applyBehavior(usage);
            Api32Helper.applyContentFlag(usage);
        }
        this.target = usage.build();
    }

    /**
     * Picks the empty container for the role. For example, kind 21 gets a TimedCache of 500 and
     * kind 28 a LinkedHashMap that keeps insertion order for registerEntry.
     */
    public PluginHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.target = new Bundle();
                return;
            case 4:
                this.target = new Object();
                return;
            case 6:
                this.target = new LinkedCache(5, 1f, false);
                return;
            case 21:
                this.target = new TimedCache(500L);
                return;
            case 23:
                this.target = new Registry(14);
                return;
            case 25:
                this.target = new CopyOnWriteArrayList();
                return;
            case 28:
                this.target = new LinkedHashMap();
                return;
            default:
                // Extension providers are kept in target, IQ providers only locally.
                ConcurrentHashMap extensionProviders = new ConcurrentHashMap();
                this.target = extensionProviders;
                ConcurrentHashMap iqProviders = new ConcurrentHashMap();
                // One catch covers all loading. The first exception prints a trace and ends the
                // scan, keeping whatever extension providers were stored before it. The
                // iqProviders map is dropped when the constructor returns.
                try {
                    ClassLoader classLoader = getClass().getClassLoader();
                    ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
                    ArrayList arrayList = new ArrayList();
                    // Collects this class's loader and the thread context loader, skipping nulls.
                    // If both are the same loader, its resources are read twice, but the
                    // containsKey checks keep the first registration.
                    for (int i2 = 0; i2 < 2; i2++) {
                        ClassLoader classLoader2 = new ClassLoader[]{classLoader, contextClassLoader}[i2];
                        if (classLoader2 != null) {
                            arrayList.add(classLoader2);
                        }
                    }
                    ClassLoader[] classLoaderArr = (ClassLoader[]) arrayList.toArray(new ClassLoader[arrayList.size()]);
                    for (ClassLoader classLoader3 : classLoaderArr) {
                        // One loader can return several matching resource URLs, one from each jar
                        // or directory that holds the file.
                        Enumeration<URL> resources = classLoader3.getResources("META-INF/smack.providers");
                        while (resources.hasMoreElements()) {
                            InputStream inputStream = null;
                            URL nextElement = resources.nextElement();
                            try {
                                inputStream = nextElement.openStream();
                                XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
                                // Namespace processing is switched on before setInput, as
                                // XmlPullParser requires for features.
                                newPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", true);
                                newPullParser.setInput(inputStream, "UTF-8");
                                int eventType = newPullParser.getEventType();
                                while (true) {
                                    if (eventType == XmlPullParser.START_TAG) {
                                        String name = newPullParser.getName();
                                        // Relies on a fixed layout: after the iqProvider start
                                        // tag, each pair of next() calls steps over the whitespace
                                        // text to the next child's start tag, and nextText reads,
                                        // in order, the element name, the namespace and the class
                                        // name. Any other child order or extra nodes would read
                                        // the wrong values.
                                        if (name.equals("iqProvider")) {
                                            newPullParser.next();
                                            newPullParser.next();
                                            String elementName = newPullParser.nextText();
                                            newPullParser.next();
                                            newPullParser.next();
                                            String namespace = newPullParser.nextText();
                                            newPullParser.next();
                                            newPullParser.next();
                                            String className = newPullParser.nextText();
                                            String providerKey = providerKey(elementName, namespace);
                                            // The first provider found for a key wins; later
                                            // duplicates are not loaded at all.
                                            if (!iqProviders.containsKey(providerKey)) {
                                                try {
                                                    // Class.forName(String) resolves with this class's
                                                    // defining loader, not with the loader that supplied
                                                    // the resource.
                                                    Class<?> cls = Class.forName(className);
                                                    // Provider classes are stored as a new instance and
                                                    // packet classes as the Class itself; other types
                                                    // are skipped. newInstance failures are not caught
                                                    // here, so they reach the outer catch and stop all
                                                    // further loading.
                                                    if (IqProvider.class.isAssignableFrom(cls)) {
                                                        iqProviders.put(providerKey, cls.newInstance());
                                                    } else if (IqPacket.class.isAssignableFrom(cls)) {
                                                        iqProviders.put(providerKey, cls);
                                                    }
                                                } catch (ClassNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else if (name.equals("extensionProvider")) {
                                            // Reads the same three child values as the iqProvider
                                            // branch, with the same layout requirement.
                                            newPullParser.next();
                                            newPullParser.next();
                                            String elementName = newPullParser.nextText();
                                            newPullParser.next();
                                            newPullParser.next();
                                            String namespace = newPullParser.nextText();
                                            newPullParser.next();
                                            newPullParser.next();
                                            String className = newPullParser.nextText();
                                            String providerKey = providerKey(elementName, namespace);
                                            if (!extensionProviders.containsKey(providerKey)) {
                                                try {
                                                    Class<?> cls = Class.forName(className);
                                                    // Same split as for IQ providers: matching provider
                                                    // types become instances, ExtensionPacket subclasses
                                                    // are stored as classes, and anything else is
                                                    // skipped.
                                                    if (com.xiaomi.push.service.v1_2.class.isAssignableFrom(cls)) {
                                                        extensionProviders.put(providerKey, cls.newInstance());
                                                    } else if (ExtensionPacket.class.isAssignableFrom(cls)) {
                                                        extensionProviders.put(providerKey, cls);
                                                    }
                                                } catch (ClassNotFoundException e2) {
                                                    e2.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    // END_DOCUMENT is tested only after advancing, so the parser's
                                    // first event is still checked for a start tag.
                                    eventType = newPullParser.next();
                                    // The loop reads events until the document ends.
                                    if (eventType == XmlPullParser.END_DOCUMENT) {
                                        break;
                                    }
                                }
                            } finally {
                                try {
                                    // If openStream threw, inputStream is still null; the
                                    // resulting NullPointerException is swallowed here, and the
                                    // original exception carries on to the outer catch.
                                    inputStream.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
        }
    }

    /**
     * Forwards each event to the AuthPlugin held in target as the "onReceiveAuthEvent" call, with
     * a map that includes the message. The null callback means any reply is not handled.
     */
    @Override
    public void ActionListner(int type, int code, String message) {
        HashMap hashMap = new HashMap();
        StringHelpers.putInts(type, hashMap, "type", code, "code");
        hashMap.put("message", message);
        Log.e("|ProcessShanYanLogger_|", "map=" + hashMap.toString());
        ((AuthPlugin) this.target).channel.invokeMethod("onReceiveAuthEvent", hashMap, null);
    }

    /**
     * The two getClass calls only throw NullPointerException when details is null; on success the
     * result is always SessionType.NONE.
     */
    public SessionType configure(FormatInfo format) {
        format.details.getClass();
        format.details.getClass();
        return SessionType.NONE;
    }

    /**
     * target is used as the log tag String.
     */
    public void logVerbose(String message, Throwable throwable) {
        Log.v((String) this.target, message, throwable);
    }

    /**
     * Fixed answers that ignore their inputs: a zero timeout, value and offset; a minimum and
     * range of 1; adjust returns its second argument; and the default duration is Long.MIN_VALUE +
     * 1.
     */
    @Override
    public long getTimeout() {
        return 0;
    }

    @Override
    public long getMinimum(long value) {
        return 1;
    }

    @Override
    public long getRange(long value, long other) {
        return 1;
    }

    @Override
    public long getValue(long value) {
        return 0;
    }

    @Override
    public long adjust(long value, long other) {
        return other;
    }

    @Override
    public long getOffset(long value, long other) {
        return 0;
    }

    @Override
    public long computeDelta(long value, long other) {
        return 0;
    }

    @Override
    public long getDefaultDuration(long value, long other) {
        return -9223372036854775807L;
    }

    /**
     * No state, so there is nothing to reset.
     */
    @Override
    public void reset() {
    }

    /**
     * Outer left edge is the view's left minus its inset and margin; a left of 100, an inset of 8
     * and a margin of 4 give 88. The layout params must be list.MarginLayoutParams.
     */
    @Override
    public int getLeftOffset(View view) {
        return view.getLeft() - ((MarginLayoutParams) view.getLayoutParams()).insets.left
                - ((MarginLayoutParams) view.getLayoutParams()).leftMargin;
    }

    /**
     * Mirrors getLeftOffset outward: a right of 300, an inset of 8 and a margin of 4 give 312.
     */
    @Override
    public int getRightOffset(View view) {
        return view.getRight() + ((MarginLayoutParams) view.getLayoutParams()).insets.right
                + ((MarginLayoutParams) view.getLayoutParams()).rightMargin;
    }

    @Override
    public View findViewAt(int index) {
        return ((LayoutManager) this.target).getChildAt(index);
    }

    /**
     * Returns the layout manager's start padding, not a count of children.
     */
    @Override
    public int getItemCount() {
        return ((LayoutManager) this.target).getStartPadding();
    }

    /**
     * Width minus end padding; a width of 1080 with an end padding of 24 gives 1056.
     */
    @Override
    public int getVisibleCount() {
        LayoutManager layoutManager = (LayoutManager) this.target;

        return layoutManager.width - layoutManager.getEndPadding();
    }

    /**
     * The seven bundle slots must hold, in order, four TaskExecutors, two JobListeners and an
     * ObjectPool, or the matching cast fails.
     */
    @Override
    public Object createState() {
        ValueBundle bundle = (ValueBundle) this.target;
        return new JobFactory((TaskExecutor) bundle.first, (TaskExecutor) bundle.second,
                (TaskExecutor) bundle.third, (TaskExecutor) bundle.fourth, (JobListener) bundle.fifth,
                (JobListener) bundle.sixth, (ObjectPool) bundle.seventh);
    }

    /**
     * Resets only the position to 0, leaving the limit as is, and returns the same buffer. The
     * Buffer cast binds to Buffer.position(int), which every Java version has, rather than the
     * ByteBuffer override added in Java 9.
     */
    @Override
    public Object rewindBuffer() {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    /**
     * Ignores the options and passes this, an AssetLoaderFactory, to the new AssetLoader alongside
     * the AssetManager in target.
     */
    @Override
    public ImageDecoder createLoader(DecodeOptions decodeOptions) {
        return new AssetLoader(0, (AssetManager) this.target, this);
    }

    /**
     * Returns the same channel for every value.
     */
    @Override
    public DataChannel getChannel(long value) {
        return (DataChannel) this.target;
    }

    /**
     * Kind 14 reports the root menu's opening to the window callback only while menus are enabled
     * and the delegate isn't destroyed, yet returns true in every case. Other kinds forward only
     * submenus to the presenter's callback, returning false for the presenter's own menu or when
     * no callback is set.
     */
    @Override
    public boolean isMenuItemOpen(MenuItemImpl menuItemImpl) {
        switch (this.kind) {
            case 14:
                WindowDelegate delegate = (WindowDelegate) this.target;
                if (menuItemImpl == menuItemImpl.getRoot() && delegate.menusEnabled) {
                    Window.Callback callback = delegate.window.getCallback();
                    if (callback != null && !delegate.destroyed) {
                        callback.onMenuOpened(108, menuItemImpl);
                    }
                }
                return true;
            default:
                ActionPresenter presenter = (ActionPresenter) this.target;
                boolean handled = false;
                if (menuItemImpl != presenter.menu) {
                    ((NestedMenu) menuItemImpl).item.getClass();
                    presenter.getClass();
                    MenuCallback callback = presenter.callback;
                    if (callback != null) {
                        handled = callback.isMenuItemOpen(menuItemImpl);
                    }
                }
                return handled;
        }
    }

    /**
     * Kind 14 finds the panel whose menu is the root by a linear scan, treating a null panels
     * array as empty. Closing the root closes the panel with the caller's flag. Closing a submenu
     * first reports the panel closed for its feature id and then closes it with true. If no panel
     * matches, nothing happens.
     */
    @Override
    public void onCloseMenu(MenuItemImpl menuItemImpl, boolean closing) {
        int i = 0;
        switch (this.kind) {
            case 14:
                WindowDelegate delegate = (WindowDelegate) this.target;
                MenuItemImpl root = menuItemImpl.getRoot();
                boolean isSubMenu = root != menuItemImpl;
                PanelState[] panels = delegate.panels;
                int length = panels != null ? panels.length : 0;
                PanelState panel;
                while (true) {
                    if (i >= length) {
                        panel = null;
                        break;
                    }
                    PanelState candidate = panels[i];
                    if (candidate != null && candidate.menu == root) {
                        panel = candidate;
                        break;
                    }
                    i++;
                }
                if (panel != null) {
                    if (!isSubMenu) {
                        delegate.closePanel(panel, closing);
                        return;
                    } else {
                        delegate.notifyPanelClosed(panel.featureId, panel, root);
                        delegate.closePanel(panel, true);
                        return;
                    }
                }
                return;
            default:
                // A nested menu first closes its parent's whole root menu with false, before the
                // callback sees the close.
                if (menuItemImpl instanceof NestedMenu) {
                    ((NestedMenu) menuItemImpl).parent.getRoot().close(false);
                }
                MenuCallback callback = ((ActionPresenter) this.target).callback;
                if (callback != null) {
                    callback.onCloseMenu(menuItemImpl, closing);
                    return;
                }
                return;
        }
    }

    /**
     * A key passes if MediaMetadataCompat.d doesn't list it or maps it to 0, the long type;
     * putString accepts 1 and putBitmap 2. For example, a key mapped to 1 makes this throw "The
     * <key> key cannot be used to put a long". target must be the Bundle of kind 2.
     */
    public void putLong(String key, long value) {

        if (!MediaMetadataCompat.d.containsKey(key) || ((Integer) MediaMetadataCompat.d.get(key))
                .intValue() == 0) {
            ((Bundle) target).putLong(key, value);
            return;
        }
        throw new IllegalArgumentException(Texts.join("The ", key, " key cannot be used to put a long"));
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (!MediaMetadataCompat.d.containsKey(key) || ((Integer) MediaMetadataCompat.d.get(key))
                .intValue() == 2) {
            ((Bundle) target).putParcelable(key, bitmap);
            return;
        }
        throw new IllegalArgumentException(Texts.join("The ", key, " key cannot be used to put a Bitmap"));
    }

    public void putString(String key, String value) {
        if (!MediaMetadataCompat.d.containsKey(key) || ((Integer) MediaMetadataCompat.d.get(key))
                .intValue() == 1) {
            ((Bundle) target).putCharSequence(key, value);
            return;
        }
        throw new IllegalArgumentException(Texts.join("The ", key, " key cannot be used to put a String"));
    }

    @Override
    public com.bumptech.glide.load.data.e_2 openAsset(AssetManager assetManager, String assetPath) {
        return new com.bumptech.glide.load.data.k_2(assetManager, assetPath, 1);
    }

    /**
     * A null resource returns null before target is used; otherwise the resource is wrapped with
     * the Resources held in target.
     */
    @Override
    public Resource wrapResources(Resource resource, ImageEncoderOptions imageEncoderOptions) {
        Resources resources = (Resources) this.target;
        if (resource == null) {
            return null;
        }
        return new DrawableResource(resources, resource);
    }

    /**
     * Loads Consumer by name through the ClassLoader in target, so the returned Class belongs to
     * that loader.
     */
    public Class loadConsumerClass() throws ClassNotFoundException {
        Class<?> loadClass = ((ClassLoader) this.target).loadClass("java.util.function.Consumer");
        Checks.checkNotNull(loadClass, "loader.loadClass(\"java.util.function.Consumer\")");
        return loadClass;
    }

    /**
     * Creates a proxy implementing Consumer whose calls go to a ConsumerHandler, and registers it
     * reflectively through addWindowLayoutInfoListener(Activity, Consumer). The remove method is
     * looked up only after registration, so if that lookup fails the listener stays registered.
     * The returned subscription keeps the same proxy for later removal. Every failure, including
     * InvocationTargetException, is rethrown unchecked through sneakyThrow.
     */
    public ListenerSubscription addLayoutListener(Object component, TypeRef typeRef, Activity activity, LayoutCallback callback) {
        try {
             Object proxy = Proxy.newProxyInstance((ClassLoader) this.target, new Class[]{loadConsumerClass()}, new ConsumerHandler(typeRef, callback));
             Checks.checkNotNull(proxy, "newProxyInstance(loader,\u2026onsumerClass()), handler)");
             Method addMethod = component.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, loadConsumerClass());
             addMethod.invoke(component, activity, proxy);
             Method removeMethod = component.getClass().getMethod("removeWindowLayoutInfoListener", loadConsumerClass());
             return new ListenerSubscription(removeMethod, component, proxy);
        } catch (Throwable th) {
             throw sneakyThrow(th);
        }
    }

    /**
     * "put" stores the bytes and replies null; any method other than "get" or "put" gets
     * notImplemented. A "get" marks the store as requested and replies with decoded data at once
     * if data is present or no wait is set. Otherwise it parks the result in pendingResult for a
     * later reply. A null method name throws at getClass.
     */
    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult result) {
        RestorationStore store = (RestorationStore) this.target;
        String method = methodCall.method;
        Object arguments = methodCall.arguments;
        method.getClass();
        if (!method.equals("get")) {
            if (!method.equals("put")) {
                ((ReplyResult) result).notImplemented();
                return;
            }
            store.data = (byte[]) arguments;
            ((ReplyResult) result).success(null);
            return;
        }
        store.requested = true;
        if (store.hasData || !store.waitForData) {
            ((ReplyResult) result).success(RestorationStore.decode((byte[]) store.data));
        } else {
            store.pendingResult = (ReplyResult) result;
        }
    }

    /**
     * Work is scheduled only while the service is active, always with no delay. A PING on channel
     * 0 schedules a ConnectivityTask with code 3; any other packet, and a null event, schedule one
     * with code 1.
     */
    @Override
    public void handlePacket(PushEvent e) {
        XMPushService service = (XMPushService) this.target;
        if (e != null) {
            PushPacket pushPacket = e.packet;
            if (pushPacket.channelId == 0 && "PING".equals(pushPacket.command)) {
                if (!ServiceState.isActive(service)) {
                    return;
                }
                TaskRunner.getInstance(service).schedule(new ConnectivityTask(service, System.currentTimeMillis(), NetworkUtils.isConnected(service), 3), 0);
            } else if (ServiceState.isActive(service)) {
                TaskRunner.getInstance(service).schedule(new ConnectivityTask(service, System.currentTimeMillis(), NetworkUtils.isConnected(service), 1), 0);
            }
        } else if (ServiceState.isActive(service)) {
            TaskRunner.getInstance(service).schedule(new ConnectivityTask(service, System.currentTimeMillis(), NetworkUtils.isConnected(service), 1), 0);
        }
    }

    /**
     * Entries are keyed by their first timestamp. An entry with no timestamps is ignored, and the
     * first entry for a timestamp is kept, not replaced.
     */
    public void registerEntry(TimedEntry entry) {
        Map<Object, Object> map = (Map) target;
        long[] timestamps = entry.timestamps;
        if (timestamps.length > 0 && !map.containsKey(Long.valueOf(timestamps[0]))) {
            map.put(Long.valueOf(entry.timestamps[0]), entry);
        }
    }

    /**
     * Always reports enabled.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original throwable propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(th),
        // which ends the flow for the compiler.
        throw (T) thrown;
    }
}
