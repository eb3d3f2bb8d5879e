/*
 * Holds three untyped slots (first, second, third) whose meaning depends on the constructor or
 * factory that filled them, and each method casts the slots to the types it needs. fromContext
 * fills them with an application Context, its Resources and a LayoutInflater for resource lookups,
 * and openLoginAuth and setAuthThemeConfig use a Context plus a ThreadPoolExecutor to start the
 * login page. The URL methods expect a ChannelDispatcher in second and an Activity in third, and
 * setUpPigeonHandlers routes five channel messages to them. Other layouts back an object pool, an
 * image stream reader, a cue list, a sample time table, caption track setup, drawable transcoding
 * and per-activity layout tracking. Calling a method on an instance built for another layout fails
 * with ClassCastException or NullPointerException.
 */
package auth.task;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import bitmap.BufferedImageStream;
import bitmap.ImageStreamReader;
import bitmap.PooledBitmapResource;

import bitmappool.ReusableBitmapPool;

import bytes.BytePool;

import callback.AuthCallbackReporter;

import channel.SystemChannel;

import com.bumptech.glide.load.ImageHeaderParser;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.xiaomi.push.service.g0_2;

import compare.IndexedComparator;

import config.AuthPageHolder;

import cues.TimedCue;

import customtabs.TabIntent;
import customtabs.TabIntentBuilder;

import app.dispatch.ChannelDispatcher;

import engine.ImageResource;

import extractor.ExtractorSink;
import extractor.SampleOutput;

import format.MimeTypeUtil;
import format.TrackFormat;
import format.TrackFormatBuilder;

import gif.GifImageDrawable;

import imageload.ImageEncoderOptions;

import io.flutter.plugins.urllauncher.WebViewActivity;

import launcher.BrowserSettings;
import launcher.NoActivityException;
import launcher.PigeonCodec;
import launcher.UrlLauncherHandler;
import launcher.WebViewSettings;

import layout.LayoutListener;
import layout.LayoutListenerRegistry;

import mediautil.ArrayUtil;
import mediautil.Checks;

import messaging.Messenger;

import pooling.ObjectFactory;
import pooling.ObjectResetter;
import pooling.PoolableObject;

import pools.ObjectPool;
import pools.SimpleObjectPool;

import state.SdkState;

import subtitle.TimedSubtitle;

import text.SubtitleCue;

import tools.ShanYanLogger;

import transcode.GifTranscoder;
import transcode.Transcoder;

import ts.TrackIdAllocator;

import unnamed.PathUtils;

import window.LayoutInfo;

import windowext.ExtensionHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.ReentrantLock;

public final class AuthDispatcher implements TimedSubtitle, ObjectPool, ImageStreamReader, Transcoder {

    /**
     * Cache filled by fromContext with Context, Resources and LayoutInflater, kept apart from
     * sInstance so the two never share slots.
     */
    public static volatile AuthDispatcher sContextInstance;
    /**
     * Lazily created by getInstance; volatile is what makes its double-checked locking publish a
     * fully constructed object.
     */
    public static volatile AuthDispatcher sInstance;


    /**
     * Untyped slots; which type each holds is decided by whoever built the instance, and every
     * method below casts them.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Stores the slots as given, so the caller must pick values matching the methods it will later
     * call.
     */
    public AuthDispatcher(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }


    /**
     * Double-checked locking creates one instance with all slots null; until first and second are
     * set, openLoginAuth reports the not-initialized failure.
     */
    public static AuthDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (AuthDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new AuthDispatcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps the application context rather than the passed one, so no Activity is held by the
     * static cache.
     */
    public static AuthDispatcher fromContext(Context context) {
        if (sContextInstance == null) {
            try {
                AuthDispatcher dispatcher = new AuthDispatcher();
                dispatcher.first = null;
                if (context != null) {
                    dispatcher.first = context.getApplicationContext();
                }
                // With a null context this cast-and-call throws NullPointerException, which is
                // caught and logged, so sContextInstance stays null, null is returned and the next
                // call tries again.
                dispatcher.second = ((Context) dispatcher.first).getResources();
                dispatcher.third = LayoutInflater.from((Context) dispatcher.first);
                sContextInstance = dispatcher;
            } catch (Exception e) {
                e.printStackTrace();
                ShanYanLogger.logError("ExceptionShanYanTask", "LCMResource  Exception_e=", e);
            }
        }
        return sContextInstance;
    }

    /**
     * Copies every entry as a String value; a non-String value throws ClassCastException and a
     * null map throws NullPointerException, while an empty map gives an empty Bundle.
     */
    public static Bundle toBundle(Map map) {
        Bundle bundle = new Bundle();
        for (String key : (Set<String>) map.keySet()) {
            bundle.putString(key, (String) map.get(key));
        }
        return bundle;
    }

    /**
     * Each of the five channels gets a UrlLauncherHandler holding the dispatcher and a distinct
     * index, 0 to 4 in the order canLaunchUrl, launchUrl, openUrlInApp, supportsCustomTabs,
     * closeWebView. Passing null installs a null handler on all five.
     */
    public static void setUpPigeonHandlers(Messenger messenger, AuthDispatcher authDispatcher) {

        SystemChannel canLaunchUrlChannel = new SystemChannel(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl", PigeonCodec.INSTANCE, null);
        if (authDispatcher != null) {
            canLaunchUrlChannel.setMessageHandler(new UrlLauncherHandler(authDispatcher, 0));
        } else {
            canLaunchUrlChannel.setMessageHandler(null);
        }

        SystemChannel launchUrlChannel = new SystemChannel(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl", PigeonCodec.INSTANCE, null);
        if (authDispatcher != null) {
            launchUrlChannel.setMessageHandler(new UrlLauncherHandler(authDispatcher, 1));
        } else {
            launchUrlChannel.setMessageHandler(null);
        }

        SystemChannel openUrlInAppChannel = new SystemChannel(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp", PigeonCodec.INSTANCE, null);
        if (authDispatcher != null) {
            openUrlInAppChannel.setMessageHandler(new UrlLauncherHandler(authDispatcher, 2));
        } else {
            openUrlInAppChannel.setMessageHandler(null);
        }

        SystemChannel supportsCustomTabsChannel = new SystemChannel(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.supportsCustomTabs", PigeonCodec.INSTANCE, null);
        if (authDispatcher != null) {
            supportsCustomTabsChannel.setMessageHandler(new UrlLauncherHandler(authDispatcher, 3));
        } else {
            supportsCustomTabsChannel.setMessageHandler(null);
        }

        SystemChannel closeWebViewChannel = new SystemChannel(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.closeWebView", PigeonCodec.INSTANCE, null);
        if (authDispatcher != null) {
            closeWebViewChannel.setMessageHandler(new UrlLauncherHandler(authDispatcher, 4));
        } else {
            closeWebViewChannel.setMessageHandler(null);
        }
    }


    /**
     * Pool layout only: marks the object released, then resets it through the resetter in second
     * before handing it to the pool in third, so whatever acquire later returns was reset first.
     * The result is the pool's own release result.
     */
    @Override
    public boolean release(Object obj) {
        if (obj instanceof PoolableObject) {

            ((PoolableObject) obj).getStateVerifier().released = true;
        }
        ((ObjectResetter) this.second).reset(obj);

        return ((SimpleObjectPool) this.third).release(obj);
    }

    /**
     * Image-reader layout: third is the parser list, first wraps the stream in its b field and
     * second is the BytePool; all three go to e_2.y and its int is returned.
     */
    @Override
    public int loadData() throws IOException {
        List list = (List) this.third;
        BufferedImageStream stream = (BufferedImageStream) ((com.bumptech.glide.load.data.i_2) this.first).b;
        // Resetting to the mark makes every read through this reader start at the same position,
        // whatever an earlier read consumed.
        stream.reset();
        return com.bumptech.glide.e_2.y(list, stream, (BytePool) this.second);
    }

    /**
     * third is a sorted long[] of times. An index equal to the length means the search landed past
     * the last entry, for example timeUs 2500 in {0, 1000, 2000}, and that case returns -1.
     */
    @Override
    public int binarySearchIndex(long timeUs) {
        long[] samplingTable = (long[]) third;
        int index = ArrayUtil.binarySearchCeil(samplingTable, timeUs, false);
        return index < samplingTable.length ? index : -1;
    }

    @Override
    public long getTimeAt(int index) {
        long[] samplingTable = (long[]) third;

        // Both bounds are checked before the access, so a bad index fails in Checks instead of
        // raising ArrayIndexOutOfBoundsException.
        Checks.checkArgument(index >= 0);
        Checks.checkArgument(index < samplingTable.length);
        return samplingTable[index];
    }

    /**
     * Takes from the pool in third and creates through the factory in first only when the pool is
     * empty. Clearing the released flag pairs with release setting it.
     */
    @Override
    public Object acquire() {
        Object object;

        object = ((SimpleObjectPool) third).acquire();
        if (object == null) {
            object = ((ObjectFactory) first).create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + object.getClass());
            }
        }
        if (object instanceof PoolableObject) {
            ((PoolableObject) object).getStateVerifier().released = false;
        }
        return object;
    }

    /**
     * first is a List of TimedCue and second a long[] holding start and end per cue at indices 2i
     * and 2i+1. A cue is active when start <= timeUs < end, so with times {1000, 2000, 0, 1000}
     * and timeUs 1500 only cue 0 is kept. Cues with an explicit line are returned as they are,
     * ahead of the rest.
     */
    @Override
    public List getCues(long timeUs) {
        List subtitles = (List) first;
        ArrayList fixedSubtitles = new ArrayList();

        ArrayList fixedSubtitleTimes = new ArrayList();

        for (int subIdx = 0; subIdx < subtitles.size(); subIdx++) {
            int timeIdx = subIdx * 2;
            if (((long[]) second)[timeIdx] <= timeUs && timeUs < ((long[]) second)[timeIdx + 1]) {

                TimedCue subtitleWithTime = (TimedCue) subtitles.get(subIdx);
                SubtitleCue subtitle = subtitleWithTime.cue;
                // -Float.MAX_VALUE marks a cue without a set line; such cues get a line assigned
                // below.
                if (subtitle.line == -Float.MAX_VALUE) {

                    fixedSubtitleTimes.add(subtitleWithTime);
                } else {
                    fixedSubtitles.add(subtitle);
                }
            }
        }

        // The order from IndexedComparator decides which unplaced cue receives line -1, which -2,
        // and so on.
        Collections.sort(fixedSubtitleTimes, new IndexedComparator(2));

        for (int i = 0; i < fixedSubtitleTimes.size(); i++) {

            SubtitleCue subtitle = ((TimedCue) fixedSubtitleTimes.get(i)).cue;

            // Each copy keeps every field except line, set to -1 - i so the i-th sorted cue gets
            // its own line (0 gives -1, 1 gives -2), and lineType, set to 1.
            fixedSubtitles.add(new SubtitleCue(
                    subtitle.text,
                    subtitle.textAlignment,
                    subtitle.multiRowAlignment,
                    subtitle.bitmap,
                    -1 - i, // line
                    1, // lineType
                    subtitle.lineAnchor,
                    subtitle.position,
                    subtitle.positionAnchor,
                    subtitle.textSizeType,
                    subtitle.textSize,
                    subtitle.size,
                    subtitle.bitmapHeight,
                    subtitle.windowColorSet,
                    subtitle.windowColor,
                    subtitle.verticalType,
                    subtitle.shearDegrees,
                    subtitle.zIndex
            ));
        }
        return fixedSubtitles;
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        // Same stream as loadData, reset to its mark so decoding starts at the data's start; the
        // caller's options, such as bounds-only decoding, pass straight through.
        BufferedImageStream stream = (BufferedImageStream) ((com.bumptech.glide.load.data.i_2) first).b;
        stream.reset();
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Raises the stream's markLimit to its current buffer length while holding the stream's
     * monitor.
     */
    @Override
    public void rewind() {
        BufferedImageStream stream = (BufferedImageStream) ((com.bumptech.glide.load.data.i_2) first).b;

        synchronized (stream) {
            stream.markLimit = stream.buf.length;
        }
    }

    /**
     * Same steps as loadData, but the list, stream and byte pool go to e_2.B and its image type is
     * returned.
     */
    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        List list = (List) third;
        BufferedImageStream stream = (BufferedImageStream) ((com.bumptech.glide.load.data.i_2) first).b;
        stream.reset();
        return com.bumptech.glide.e_2.B(list, stream, (BytePool) second);
    }

    @Override
    public int length() {
        // Number of entries in the sample time table in third.
        return ((long[]) third).length;
    }

    /**
     * Records methodStartTime on entry so every failure report carries it. It needs first as a
     * Context and second as a ThreadPoolExecutor; if either is null it reports 1004 and returns.
     * Otherwise an AuthExecutor runs on the pool.
     */
    public void openLoginAuth(long beginTime, long stepStartTime) {
        ShanYanLogger.logInfo("ProcessShanYanLogger", "openLoginAuthMethod start ");
        // third is replaced on every call, so it always holds the reporter for the latest call and
        // its former content is lost.
        third = new AuthCallbackReporter((Context) first, 1);
        long methodStartTime = SystemClock.uptimeMillis();
        if (first == null || second == null) { // not initialized
            ShanYanLogger.logInfo("ProcessShanYanLogger", "not initialized ");
            ((AuthCallbackReporter) third).openPageFailed(1004, 1004,
                    "\u672a\u521d\u59cb\u5316",
                    "not init_openLoginAuthMethod()",
                    "Unknown_Operator", beginTime, stepStartTime, methodStartTime);
            return;
        }
        AuthExecutor executor = new AuthExecutor(beginTime, stepStartTime);
        // getAndSet claims the flag atomically: of two concurrent calls only one sees true and
        // runs; the other reports 1024 until the flag is set back to true.
        if (SdkState.loginAuthAvailable.getAndSet(false)) {
            ((ThreadPoolExecutor) second).execute(executor);
        } else { // status in progress
            ShanYanLogger.logError("ExceptionShanYanTask", "openLoginAuthMethod is in progress");
            ((AuthCallbackReporter) third).openPageFailed(1024,
                    0,
                    "\u8fdb\u884c\u4e2d",
                    "in progressopenLoginAuthMethod()",
                    "Unknown_Operator", beginTime, stepStartTime, methodStartTime);
        }
    }

    /**
     * BitmapDrawables are wrapped as a PooledBitmapResource tied to the bitmap pool in first and
     * passed with the options to g0_2.n; a drawable with no bitmap passes null. GifImageDrawables
     * go to the GifTranscoder in third, and any other drawable gives null.
     */
    @Override
    public ImageResource transform(ImageResource resource, ImageEncoderOptions options) {
        Drawable drawable = (Drawable) resource.get();

        PooledBitmapResource bitmapResource;
        if (drawable instanceof BitmapDrawable) {
            g0_2 imageOptimizer = (g0_2) second;
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            ReusableBitmapPool bitmapPool = (ReusableBitmapPool) first;

            bitmapResource = null;
            if (bitmap != null) {

                bitmapResource = new PooledBitmapResource(bitmap, bitmapPool);
            }
            return imageOptimizer.n(bitmapResource, options);
        } else if (drawable instanceof GifImageDrawable) {
            return ((GifTranscoder) third).transform(resource, options);
        } else {

            return null;
        }
    }

    /**
     * Copies the configs chosen from AuthPageHolder into UiConfigHolder: portrait and landscape
     * when both are set, one orientation when only it is set, otherwise the general uiConfig, or a
     * default built config when nothing is set. It then starts the one-key activity with the three
     * timestamps.
     */
    public void setAuthThemeConfig(final long beginTime, final long stepStartTime, final long methodStartTime) {
        AuthPageHolder pageHolder = AuthPageHolder.getInstance();
        ShanYanLogger.logInfo("UIShanYanTask", "setAuthThemeConfig shanYanUIConfig=", pageHolder.uiConfig,
                "_shanPortraitYanUIConfig", pageHolder.portraitUiConfig,
                "_shanLandYanUIConfig", pageHolder.landscapeUiConfig);
        if (pageHolder.landscapeUiConfig != null && pageHolder.portraitUiConfig != null) {
            UiConfigHolder configHolder = UiConfigHolder.getInstance();
            configHolder.uiConfig = null;
            configHolder.portraitUiConfig = pageHolder.portraitUiConfig;
            configHolder.landscapeUiConfig = pageHolder.landscapeUiConfig;
        } else if (pageHolder.landscapeUiConfig == null) {
            if (pageHolder.portraitUiConfig != null) {
                UiConfigHolder configHolder = UiConfigHolder.getInstance();
                configHolder.uiConfig = null;
                configHolder.portraitUiConfig = pageHolder.portraitUiConfig;
                configHolder.landscapeUiConfig = null;
            } else if (pageHolder.uiConfig == null) {
                // default UI
                ShanYanUIConfig defaultUiConfig = new ShanYanUIConfig.Builder().build();
                UiConfigHolder.getInstance().uiConfig = defaultUiConfig;
            } else {
                UiConfigHolder configHolder = UiConfigHolder.getInstance();
                configHolder.uiConfig = pageHolder.uiConfig;
                configHolder.portraitUiConfig = null;
                configHolder.landscapeUiConfig = null;
            }
        } else {
            UiConfigHolder configHolder = UiConfigHolder.getInstance();
            configHolder.uiConfig = null;
            configHolder.portraitUiConfig = null;
            configHolder.landscapeUiConfig = pageHolder.landscapeUiConfig;
        }

        Context context = (Context) first;
        try {
            Intent activityIntent = new Intent(context, ShanYanOneKeyActivity.class);
            activityIntent.putExtra("beginTime", beginTime);
            activityIntent.putExtra("stepStartTime", stepStartTime);
            activityIntent.putExtra("methodStartTime", methodStartTime);
            // FLAG_ACTIVITY_NEW_TASK is needed when first is not an Activity, such as the
            // application context stored by fromContext.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when Resources or the inflater is missing, or when no layout of that name
     * exists and getIdentifier returns 0. The null root inflates the view without attaching it to
     * a parent.
     */
    public View inflateLayout(String name) {
        Resources resources = (Resources) second;
        if (resources != null) {
            LayoutInflater layoutInflater = (LayoutInflater) third;
            int layoutId = resources.getIdentifier(name, "layout", ContextHelper.getInstance().getPackageName((Context) first));
            if (layoutInflater != null && layoutId != 0) {
                return layoutInflater.inflate(layoutId, null);
            }
        }
        return null;
    }


    /**
     * Resolves a VIEW intent for the URL with the PackageManager of the Context held by the
     * ChannelDispatcher in second.
     */
    public Boolean canLaunchUrl(String url) {

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // second is expected to be a ChannelDispatcher whose target is a Context.
        ComponentName componentName = intent.resolveActivity(((Context) ((ChannelDispatcher) second).target).getPackageManager());

        String shortName = null;
        if (componentName != null) {
            shortName = componentName.toShortString();
        }
        if (shortName == null) {

            return false;
        }
        // Matching only the platform's fallback activity counts as no handler, so it also returns
        // false.
        return !"{com.android.fallback/com.android.fallback.Fallback}".equals(shortName);
    }

    /**
     * first lists the caption formats and second is the same-length output array. For each index a
     * new track id is allocated, a track is opened on the sink with that id, the format is checked
     * to be CEA-608 or CEA-708, and the rebuilt format is applied and stored at the same index.
     */
    public void attachCaptions(ExtractorSink extractorOutput, TrackIdAllocator mapping) {
        SampleOutput[] captionTrackOutputs = (SampleOutput[]) this.second;
        for (int channelIndex = 0; channelIndex < captionTrackOutputs.length; channelIndex++) {
            // The id is generated before checkInitialized and track use it, so each caption
            // channel gets its own track id.
            mapping.generateNewId();
            mapping.checkInitialized();
            SampleOutput trackOutput = extractorOutput.track(mapping.trackId, 3);

            TrackFormat closedCaptionFormat = (TrackFormat) ((List) this.first).get(channelIndex);
            String mimeType = closedCaptionFormat.sampleMimeType;
            boolean isCea = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);

            StringBuilder sb = new StringBuilder("Invalid closed caption MIME type provided: ");
            sb.append(mimeType);
            String message = sb.toString();
            // Any other MIME type fails this check and the message names the rejected type.
            Checks.checkCondition(message, isCea);
            String captionStreamId = closedCaptionFormat.id;
            // A format without its own id takes the mapping's formatId instead.
            if (captionStreamId == null) {
                mapping.checkInitialized();
                captionStreamId = mapping.formatId;
            }

            TrackFormatBuilder captionMediaFormat = new TrackFormatBuilder();
            captionMediaFormat.id = captionStreamId;
            captionMediaFormat.containerMimeType = MimeTypeUtil.normalize("video/mp2t");
            captionMediaFormat.sampleMimeType = MimeTypeUtil.normalize(mimeType);
            captionMediaFormat.selectionFlags = closedCaptionFormat.selectionFlags;
            captionMediaFormat.language = closedCaptionFormat.language;
            captionMediaFormat.accessibilityChannel = closedCaptionFormat.accessibilityChannel;
            captionMediaFormat.initializationData = closedCaptionFormat.initializationData;

            PathUtils.applyFormat(captionMediaFormat, trackOutput);
            captionTrackOutputs[channelIndex] = trackOutput;
        }
    }

    /**
     * Returns 0 when Resources are missing or no id of that name exists in the package from
     * ContextHelper.
     */
    public int getIdResId(String name) {
        Resources resources = (Resources) this.second;
        if (resources == null) {
            return 0;
        }
        return resources.getIdentifier(name, "id", ContextHelper.getInstance().getPackageName((Context) first));
    }

    /**
     * Same lookup for the anim type, but any exception is also printed and turned into 0.
     */
    public int getAnimResId(String name) {
        int identifier;
        try {
            Resources resources = (Resources) this.second;
            if (resources == null) {
                identifier = 0;
            } else {
                identifier = resources.getIdentifier(name, "anim", ContextHelper.getInstance().getPackageName((Context) first));
            }
            return identifier;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * third must be an Activity; when it is null, NoActivityException is thrown before any intent
     * is built. Headers travel as a Bundle in the browser headers extra, and a null
     * requireNonBrowser fails when unboxed.
     */
    public Boolean launchUrl(String url, Map headers, Boolean requireNonBrowser) {

        if (third == null) {
            throw new NoActivityException();
        }
        Intent intent =
                new Intent("android.intent.action.VIEW")
                        .setData(Uri.parse(url))
                        .putExtra("com.android.browser.headers", toBundle(headers));
        // FLAG_ACTIVITY_REQUIRE_NON_BROWSER is available from API 30. With it, a URL only a
        // browser can open raises ActivityNotFoundException, which returns false.
        if (requireNonBrowser.booleanValue() && Build.VERSION.SDK_INT >= 30) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
        }
        try {
            ((Activity) this.third).startActivity(intent);
        } catch (ActivityNotFoundException e) {

            return false;
        }

        return true;
    }

    /**
     * The lock in second guards the WeakHashMap in third, which maps each activity to its last
     * LayoutInfo. Unchanged info returns early, so listeners only hear about changes; the first
     * report for an activity differs from the stored null and is always delivered. Listeners are
     * called after the lock is released.
     */
    public void onActivityStateChanged(android.app.Activity activity, LayoutInfo layoutInfo) {
        WeakHashMap layoutInfos = (WeakHashMap) this.third;
        ReentrantLock reentrantLock = (ReentrantLock) this.second;
        reentrantLock.lock();
        try {
            LayoutInfo previousInfo = (LayoutInfo) layoutInfos.get(activity);
            if (layoutInfo.equals(previousInfo)) {
                return;
            }
            layoutInfos.put(activity, layoutInfo);
        } finally {
            reentrantLock.unlock();
        }
        ExtensionHolder extensionHolder = (ExtensionHolder) this.first;
        // Iterating a CopyOnWriteArrayList works on a snapshot, so listeners added or removed
        // meanwhile don't disturb this loop. Only listeners registered for this activity get
        // lastInfo updated and their callback run.
        for (LayoutListener listener : (CopyOnWriteArrayList<LayoutListener>) ((LayoutListenerRegistry) extensionHolder.registry).listeners) {
            if (listener.activity.equals(activity)) {
                listener.lastInfo = layoutInfo;
                listener.callback.accept(layoutInfo);
            }
        }
    }

    /**
     * A custom tab is tried only when allowed and every header name, case-insensitively, is
     * Accept, Content-Language, Content-Type or Accept-Language. With headers {Accept,
     * Authorization}, Authorization leaves the block and the WebView path runs; with no headers
     * the tab is tried.
     */
    public Boolean openUrlInApp(String url, Boolean allowCustomTab, WebViewSettings webViewSettings, BrowserSettings browserSettings) {
        if (third == null) {
            throw new NoActivityException();
        }
        Bundle bundle = toBundle(webViewSettings.headers);
        // Any break out of this labeled block falls through to the WebViewActivity path below.
        customTab:
        {
            if (allowCustomTab.booleanValue()) {
                // custom tabs are used only when every header is one of these
                for (String header : (Set<String>) webViewSettings.headers.keySet()) {
                    String lowerCase = header.toLowerCase(Locale.US);
                    switch (lowerCase) {
                        case "accept":
                        case "content-language":
                        case "content-type":
                        case "accept-language":
                            continue;
                        default:
                            break customTab;
                    }
                }
                Uri uri = Uri.parse(url);
                Activity activity = (Activity) this.third;

                TabIntentBuilder builder = new TabIntentBuilder();
                // Title visibility extra is 1 when showTitle is true, otherwise 0.
                int titleVisibility = browserSettings.showTitle.booleanValue() ? 1 : 0;
                builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", titleVisibility);
                TabIntent customTabsIntent = builder.build();
                Intent tabIntent = customTabsIntent.intent;
                tabIntent.putExtra("com.android.browser.headers", bundle);
                try {
                    tabIntent.setData(uri);
                    activity.startActivity(tabIntent, customTabsIntent.activityOptions);
                } catch (ActivityNotFoundException e) {
                    // A tab that cannot be started is not a failure here; control falls back to
                    // the WebView.
                    break customTab;
                }

                return true;
            }
        }

        Activity activity = (Activity) this.third;
        boolean enableJavaScript = webViewSettings.enableJavaScript;
        boolean enableDomStorage = webViewSettings.enableDomStorage;
        // The WebView intent carries the URL, JavaScript and DOM storage switches and the same
        // headers bundle; false is returned only if this activity cannot be started.
        Intent intent =
                new Intent(activity, WebViewActivity.class)
                        .putExtra("url", url)
                        .putExtra("enableJavaScript", enableJavaScript)
                        .putExtra("enableDomStorage", enableDomStorage)
                        .putExtra("com.android.browser.headers", bundle);
        try {
            ((Activity) this.third).startActivity(intent);
        } catch (ActivityNotFoundException e) {

            return false;
        }

        return true;
    }




    /**
     * Caption layout: first is the format list, second an output array of the same size that
     * attachCaptions fills, and third a c_2 built around a ChannelDispatcher pointing back at this
     * instance.
     */
    public AuthDispatcher(List list) {
        this.first = list;
        this.second = new SampleOutput[list.size()];
        this.third = new com.google.android.material.datepicker.c_2(new ChannelDispatcher(2, this));
    }

    /**
     * Slot order differs from argument order: the pool goes in third, the factory in first, the
     * resetter in second, matching what acquire and release cast.
     */
    public AuthDispatcher(SimpleObjectPool pool, ObjectFactory factory, ObjectResetter resetter) {
        this.third = pool;
        this.first = factory;
        this.second = resetter;
    }

    /**
     * Leaves every slot null; getInstance and fromContext use it before filling slots.
     */
    public AuthDispatcher() {

    }
}
