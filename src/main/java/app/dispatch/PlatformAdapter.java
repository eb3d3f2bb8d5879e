/*
 * Wraps one untyped delegate object and implements many unrelated callback interfaces on top of
 * it, so each method works only when the delegate is the type that method casts it to. The
 * constructor used fixes that type: a channel, a raw ByteBuffer, a loader, pool or manager object,
 * or any object passed in directly. The methods do small jobs: look up localized strings, resize
 * images into the cache, send Messenger messages, merge track groups, route menu and swipe events,
 * handle accessibility messages, read bytes big-endian, copy streams to files, finish one pending
 * network response, dispatch stylus method calls, schedule connectivity checks and build
 * multi-valued header maps. Calling a method whose cast does not match the delegate throws
 * ClassCastException, so callers must pair each constructor with its own methods.
 */
package app.dispatch;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.AuthPageActionListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.w0_2;

import layout.ViewTransformer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import source.ActionCallback;
import source.ViewHolderCallback;
import source.TrackGroupList;

import tracks.TrackRenderer;
import tracks.TrackSet;

import app.bridge.ConnectivityTask;
import app.bridge.ConnectionChecker;
import bridge.FrameListener;
import app.bridge.MenuHolder;
import app.bridge.NavigationRouter;
import app.bridge.NetworkUtils;
import app.bridge.PushEvent;
import app.bridge.PushPacket;
import app.bridge.ResponseCallback;
import app.bridge.SessionHolder;
import app.bridge.SessionListener;
import app.bridge.TaskRunner;

import auth.task.ContextHelper;
import imaging.FileRef;

import org.json.JSONException;
import org.json.JSONObject;

import widget.MenuPresenterCallback;

public final class PlatformAdapter
    implements com.dexterous.flutterlocalnotifications.g_2,
        OpenLoginAuthListener,
        ActionCallback,
        messaging.MethodChannelHandler,
        messaging.ResultCallback,
        ViewTransformer,
        AuthPageActionListener,
        MenuPresenterCallback,
        FrameListener,
        SessionListener,
        loader.StreamDecoderCallback,
        encoding.FileEncoder,
        menus.MenuModelCallback,
        accessibility.ServiceListener,
        header.HeaderReader,
        observer.StateObserver {

    /**
     * The wrapped object whose runtime type decides which methods can be called; it is public and
     * can be replaced after construction.
     */
    public Object delegate;

    public PlatformAdapter(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Channel id 9 builds the system channel; any other id, 0 for example, builds a navigation
     * channel and registers a fresh NavigationRouter as its handler.
     */
    public PlatformAdapter(engine.MessageBus messenger, int channelId) {
        switch (channelId) {
            case 9:
                messaging.SystemCodec codec = messaging.SystemCodec.INSTANCE;
                delegate = new system.SystemChannel(messenger, "flutter/system", codec, null);
                break;
            default:
                NavigationRouter router = new NavigationRouter();
                messaging.CodecChannel channel =
                        new messaging.CodecChannel(messenger, "flutter/navigation", messaging.NavigationCodec.INSTANCE, null);
                this.delegate = channel;
                // The router is attached after the channel is stored, so navigation messages on
                // this channel reach it.
                channel.setHandler(router);
                break;
        }
    }

    /**
     * Resolves a string resource by its name, in the given locale when one is passed; returns null
     * when getIdentifier finds no string of that name, which it reports as 0.
     */
    public String getLocalizedString(String key, String localeStr) {
        localization.LocaleContext service = (localization.LocaleContext) delegate;
        Context appContext = service.context;

        // A copy of the current configuration gets the new locale and a configuration context is
        // built from it, so the lookup uses that locale without changing the app's own
        // configuration; with a null locale the base context is used.
        if (localeStr != null) {
            Locale locale = localization.LocaleContext.parseLocale(localeStr);
            Configuration config = new Configuration(service.context.getResources().getConfiguration());
            config.setLocale(locale);
            appContext = service.context.createConfigurationContext(config);
        }

        // The package name always comes from the base context, because the identifier lookup needs
        // the app's own package whatever the locale.
        String packageName = service.context.getPackageName();
        int resId = appContext.getResources().getIdentifier(key, "string", packageName);

        if (resId != 0) {
            return appContext.getResources().getString(resId);
        }
        return null;
    }

    /**
     * The error is always logged; it is also posted as a DeferredCall of kind 8 carrying the
     * error, but only when the dispatcher's field a holds a Handler.
     */
    public void onAudioSinkError(final Exception error) {
        util.Log2.error("MediaCodecAudioRenderer", "Audio sink error", error);
        final w0_2 eventDispatcher = ((AudioRenderer) delegate).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.a;
        if (handler != null) {
            handler.post(new DeferredCall(8, eventDispatcher, error));
        }
    }

    /**
     * Packs the media id, both option bundles and the optional item list into one bundle and sends
     * it as message kind 3 through sendMessage, so the delegate must be a Messenger and
     * RemoteException reaches the caller.
     */
    public void sendMediaItemList(String mediaId, List mediaItems, Bundle options, Bundle notifyChildrenChangedOptions)
            throws RemoteException {
        Bundle data = new Bundle();
        data.putString("data_media_item_id", mediaId);
        data.putBundle("data_options", options);
        data.putBundle("data_notify_children_changed_options", notifyChildrenChangedOptions);

        if (mediaItems != null) {
            // A Bundle stores parcelable lists only as ArrayList, so other List types are copied
            // into one; a null list leaves the key out of the bundle.
            ArrayList mediaItemList =
                    mediaItems instanceof ArrayList ? (ArrayList) mediaItems : new ArrayList(mediaItems);
            data.putParcelableArrayList("data_media_item_list", mediaItemList);
        }

        sendMessage(3, data);
    }

    /**
     * Called once for each renderer that finishes preparing, with pendingCount holding how many
     * are still outstanding; only the call that brings it to zero merges the groups. With three
     * renderers and a count of 3, the first two calls return early and the third builds the list.
     */
    public void rebuildTracks() {
        TrackSet group = ((TrackSet) delegate);
        group.pendingCount--;
        if (group.pendingCount > 0) {
            return;
        }

        // The first pass sums the group counts so the array is sized exactly; the second copies
        // groups in renderer order. Renderers with 2 and 3 groups fill indices 0–1 and 2–4.
        int totalGroups = 0;
        for (TrackRenderer track : group.renderers) {
            track.ensurePrepared();
            totalGroups += track.trackGroups.length;
        }

        media.TrackEntry[] newGroups = new media.TrackEntry[totalGroups];
        int index = 0;
        for (TrackRenderer track : group.renderers) {
            track.ensurePrepared();
            int count = track.trackGroups.length;
            for (int j = 0; j < count; j++) {
                track.ensurePrepared();
                newGroups[index++] = track.trackGroups.get(j);
            }
        }

        // The merged list replaces the set's groups before the callback is told the set is ready,
        // so the callback sees the full list.
        group.trackGroups = new TrackGroupList(newGroups);
        group.callback.onReady(group);
    }

    public void onFrameEvent(session.SessionEvents event) {}

    public void onEventEnded(session.SessionEvents event) {}

    /**
     * Declines every URL.
     */
    public boolean canHandle(String url) {
        return false;
    }

    /**
     * Returns the original path when its size cannot be read, or when no limit is given and
     * quality is 100 or more; otherwise it fits the image inside the limits keeping its aspect
     * ratio, decodes it subsampled, scales and saves it through saveScaledBitmap, and returns the
     * new path.
     */
    public String resizeImage(
            String path, Double maxWidth, Double maxHeight, int imageQuality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only width and height into options without decoding pixels; a failed read leaves
        // -1 in both, which the next check treats as "keep the original".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        float outWidth = options.outWidth;
        float outHeight = options.outHeight;

        common.DebugValues.record("width", outWidth);
        common.DebugValues.record("height", outHeight);

        if (outWidth == -1.0f
                || outHeight == -1.0f
                || (maxWidth == null && maxHeight == null && imageQuality >= 100)) {
            return path;
        }

        try {
            // The last path segment is kept as the file name for the cached copy.
            String[] segments = path.split("/");
            String photoName = segments[segments.length - 1];

            double currentWidth = outWidth;
            double currentHeight = outHeight;
            double ratio = currentWidth / currentHeight;

            boolean hasMaxWidth = maxWidth != null;
            boolean hasMaxHeight = maxHeight != null;

            // Limits are rounded and never enlarge: a limit above the current size leaves that
            // side as it is.
            double targetWidth = hasMaxWidth ? Math.min(currentWidth, Math.round(maxWidth)) : currentWidth;
            double targetHeight = hasMaxHeight ? Math.min(currentHeight, Math.round(maxHeight)) : currentHeight;

            boolean shouldDownscaleWidth = hasMaxWidth && maxWidth < currentWidth;
            boolean shouldDownscaleHeight = hasMaxHeight && maxHeight < currentHeight;

            // When a limit is smaller than the image, one side is rebuilt from the other through
            // the ratio. For 4000x3000 (ratio 1.333) with maxWidth 1000 only, the target starts at
            // 1000x3000; heightForMaxWidth is 750, which is not above 3000, so the result is
            // 1000x750.
            if (shouldDownscaleWidth || shouldDownscaleHeight) {
                double widthForMaxHeight = targetHeight * ratio;
                double heightForMaxWidth = targetWidth / ratio;

                // If fitting the width would push the height past its target, the width is taken
                // from the height target instead. For 3000x4000 (ratio 0.75) with both limits
                // 1000, heightForMaxWidth is 1333, above 1000, so the width becomes 750 and the
                // result is 750x1000.
                if (heightForMaxWidth > targetHeight) {
                    targetWidth = Math.round(widthForMaxHeight);
                } else {
                    targetHeight = Math.round(heightForMaxWidth);
                }
            }

            outWidth = (float) targetWidth;
            outHeight = (float) targetHeight;

            common.DebugValues.record("width", outWidth);
            common.DebugValues.record("height", outHeight);

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            int reqWidth = (int) outWidth;
            int reqHeight = (int) outHeight;

            int srcHeight = options.outHeight;
            int srcWidth = options.outWidth;
            int inSampleSize = 1;

            // The sample size doubles while half the source, divided by it, still covers the
            // target on both sides. For 4000x3000 to 1000x750 the halves are 2000x1500: size 1
            // passes, size 2 gives 1000x750 and passes, size 4 gives 500x375 and fails, so it
            // stays 4. The decoded bitmap is never smaller than the target; the exact size is set
            // when the image is scaled.
            if (srcHeight > reqHeight || srcWidth > reqWidth) {
                int halfHeight = srcHeight / 2;
                int halfWidth = srcWidth / 2;

                while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
            decodeOptions.inSampleSize = inSampleSize;

            Bitmap scaledBitmap = BitmapFactory.decodeFile(path, decodeOptions);

            // If the full decode fails, the original path is returned and nothing is written.
            if (scaledBitmap == null) {
                return path;
            }

            File file = saveScaledBitmap(scaledBitmap, (double) outWidth, (double) outHeight, imageQuality, photoName);
            String compressedPath = file.getPath();

            // A failure to copy attributes to the new file is only logged; the resized file is
            // still returned.
            try {
                FileRef sourceRef = new FileRef(path);
                FileRef destRef = new FileRef(compressedPath);
                ContextHelper.copyAttributes(sourceRef, destRef);
            } catch (Exception e) {
                Log.e("ImageResizer", "Error preserving Exif data on selected image: " + e);
            }

            return file.getPath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Scales the bitmap to exactly the given size, with fractions dropped by intValue, compresses
     * it in memory, and writes the bytes into the cache directory of the delegate, which must be a
     * Context, under a name joined from "/scaled_" and the given name.
     */
    public File saveScaledBitmap(
            Bitmap bitmap, Double maxWidth, Double maxHeight, int imageQuality, String name)
            throws IOException {
        Bitmap scaledBitmap =
                Bitmap.createScaledBitmap(bitmap, maxWidth.intValue(), maxHeight.intValue(), false);
        String scaledImageName = paths.PathUtils.join("/scaled_", name);

        ByteArrayOutputStream compressStream = new ByteArrayOutputStream();
        Bitmap.CompressFormat format;

        // Images with transparency are kept as PNG, which ignores the quality setting.
        if (scaledBitmap.hasAlpha()) {
            format = Bitmap.CompressFormat.PNG;
            Log.d(
                    "ImageResizer",
                    "image_picker: compressing is not supported for type PNG. Returning the image with original quality");
        } else {
            format = Bitmap.CompressFormat.JPEG;
        }

        // The quality value affects only the JPEG branch.
        scaledBitmap.compress(format, imageQuality, compressStream);

        File scaledFile = new File(((Context) delegate).getCacheDir(), scaledImageName);
        // Missing parent folders are created first; an existing file of the same name is
        // overwritten, because FileOutputStream truncates it.
        if (!scaledFile.getParentFile().exists()) {
            scaledFile.getParentFile().mkdirs();
        }

        FileOutputStream out = new FileOutputStream(scaledFile);
        out.write(compressStream.toByteArray());
        out.close();

        return scaledFile;
    }

    /**
     * Takes a pooled Message, sets arg1 to 2 on every message sent this way, and sends it through
     * the Messenger delegate; RemoteException is left to the caller.
     */
    public void sendMessage(int action, Bundle data) throws RemoteException {
        Message message = Message.obtain();
        message.what = action;
        message.arg1 = 2;
        message.setData(data);

        Messenger messenger = (Messenger) delegate;
        messenger.send(message);
    }

    /**
     * Returns false when the menu view's A field is null. Otherwise the item counts as handled if
     * toolbar.P.a(item) returns true. If not, toolbar.R, when set, is cast to a PlatformAdapter
     * wrapping a ToolbarHost, and that host's window callback decides, with feature id 0.
     */
    @Override
    public boolean onMenuItemSelected(menus.MenuModel menu, MenuItem item) {
        ActionMenuView menuView = (ActionMenuView) delegate;
        boolean result = false;

        MenuHolder callback = (MenuHolder) menuView.A;
        if (callback != null) {
            Toolbar toolbar = (Toolbar) callback.toolbar;

            if (toolbar.P.a(item)) {
                result = true;
            } else {
                MenuPresenterCallback listener = toolbar.R;
                if (listener != null) {
                    result =
                            ((ui.ToolbarHost) ((PlatformAdapter) listener).delegate)
                                    .windowCallback.onMenuItemSelected(0, item);
                }
            }

            if (result) return true;
        }

        return false;
    }

    /**
     * Any bound holder asks the track set's callback to load the whole set; the holder itself is
     * not used.
     */
    @Override
    public void onItemBound(ViewHolderCallback holder) {
        TrackSet group = ((TrackSet) delegate);
        group.callback.onLoadRequested(group);
    }

    @Override
    public boolean performSwipeDismiss(View child) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) delegate;

        if (behavior.r(child)) {
            boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int targetOffset;

            // Slide the view out towards the side given by the swipe direction and layout direction.
            if ((behavior.c == 0 && isRtl) || (behavior.c == 1 && !isRtl)) {
                targetOffset = -child.getWidth();
            } else {
                targetOffset = child.getWidth();
            }

            child.offsetLeftAndRight(targetOffset);
            child.setAlpha(0.0f);

            return true;
        }
        return false;
    }

    /**
     * Fails the pending result with a fixed code, because only one permission request may run at a
     * time.
     */
    @Override
    public void d() {
        ((messaging.MethodResult) delegate)
                .error("permissionRequestInProgress", "Another permission request is already in progress", null);
    }

    /**
     * Distance is the top edge minus the inset top and the top margin; top 100, inset 24 and
     * margin 8 give 68. The child's layout params must be InsetLayoutParams.
     */
    @Override
    public int getDistanceFromTop(View child) {
        ViewGroup.MarginLayoutParams params = (layout.InsetLayoutParams) child.getLayoutParams();
        int top = child.getTop();
        int insetTop = ((layout.InsetLayoutParams) child.getLayoutParams()).insets.top;
        return top - insetTop - params.topMargin;
    }

    /**
     * Expects a map with a "type" string and a "data" map, and replies null once on every path
     * that returns. Without a bridge it replies at once. The message text for tooltip and announce
     * comes from data, while tap, focus and longPress read nodeId from the top-level map. Unknown
     * types are ignored.
     */
    @Override
    public void onAccessibilityMethodCall(Object message, support.AccessibilityResult result) {
        android.support.v4.media.session.v_2 accessibility = (android.support.v4.media.session.v_2) delegate;

        AccessibilityHandler bridge = (AccessibilityHandler) accessibility.c;
        if (bridge == null) {
            result.reply(null);
            return;
        }

        HashMap map = (HashMap) message;
        String type = (String) map.get("type");
        HashMap data = (HashMap) map.get("data");

        switch (type) {
            case "tooltip": {
                String tooltipMsg = (String) data.get("message");
                if (tooltipMsg != null) {
                    io.flutter.view.j_2 accessibilityBridge = (io.flutter.view.j_2) bridge.accessibilityBridge;
                    // A tooltip is sent as a window-state-changed event carrying the text, but
                    // only below API 28; from 28 on nothing is sent.
                    if (Build.VERSION.SDK_INT < 28) {
                        AccessibilityEvent e = accessibilityBridge.d(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                        e.getText().add(tooltipMsg);
                        accessibilityBridge.h(e);
                    }
                }
                break;
            }
            case "announce": {
                String announceMsg = (String) data.get("message");
                if (announceMsg != null) {
                    // From API 36 a warning is logged, but the announcement is still made.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w(
                                "AccessibilityBridge",
                                "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                    }
                    ((io.flutter.view.j_2) bridge.accessibilityBridge).a.announceForAccessibility(announceMsg);
                }
                break;
            }
            case "tap": {
                Integer nodeId = (Integer) map.get("nodeId");
                // Each node type passes the node id and its own event type (clicked, focused or
                // long clicked) to the bridge's g; a missing id sends nothing.
                if (nodeId != null) {
                    ((io.flutter.view.j_2) bridge.accessibilityBridge).g(nodeId, AccessibilityEvent.TYPE_VIEW_CLICKED);
                }
                break;
            }
            case "focus": {
                Integer nodeId = (Integer) map.get("nodeId");
                if (nodeId != null) {
                    ((io.flutter.view.j_2) bridge.accessibilityBridge).g(nodeId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                break;
            }
            case "longPress": {
                Integer nodeId = (Integer) map.get("nodeId");
                if (nodeId != null) {
                    ((io.flutter.view.j_2) bridge.accessibilityBridge).g(nodeId, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
                }
                break;
            }
            default:
                break;
        }

        result.reply(null);
    }

    /**
     * Always returns the code and the raw result text; when the text parses as JSON, innerCode and
     * innerDesc are added, with optInt giving 0 and optString giving an empty string for missing
     * keys. A parse failure is printed and the map goes out without those two keys.
     */
    @Override
    public void getOpenLoginAuthStatus(int code, String result) {
        HashMap map = new HashMap();
        map.put("code", code);
        map.put("message", result);
        try {
            JSONObject json = new JSONObject(result);
            map.put("innerCode", json.optInt("innerCode"));
            map.put("innerDesc", json.optString("innerDesc"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((callbacks.ChannelResult) delegate).success(map);
    }

    /**
     * Combines two bytes with the first as the high byte: 0x12 then 0x34 give 0x1234, or 4660.
     * Java evaluates the left operand first, so the byte order is fixed.
     */
    @Override
    public int getUInt16() throws header.ReadException {
        return (getUInt8() << 8) | getUInt8();
    }

    /**
     * Masking with 0xFF turns a signed byte such as -1 into 255. An empty buffer throws
     * ReadException instead of the buffer's own underflow error.
     */
    @Override
    public short getUInt8() throws header.ReadException {
        ByteBuffer buffer = (ByteBuffer) delegate;
        if (buffer.remaining() < 1) {
            throw new header.ReadException();
        }
        return (short) (buffer.get() & 0xFF);
    }

    public int getVersion() {
        return 1;
    }

    @Override
    public loader.SourceDecoder createDecoder(loader.DecodeOptions options) {
        return new loader.StreamDecoder(1, (loader.ByteReader) delegate);
    }

    @Override
    public void onSubMenuChanged(menus.MenuModel subMenu) {
        ActionMenuView menuView = (ActionMenuView) delegate;
        // Submenu changes go to the menu view's v callback when one is set and are dropped
        // otherwise.
        menus.MenuModelCallback presenter = menuView.v;

        if (presenter == null) {
            return;
        }

        presenter.onSubMenuChanged(subMenu);
    }

    /**
     * Copies the whole input stream into the target file through a 64 KiB buffer borrowed from the
     * pool. Returns true only when every byte was written and the file closed; an IOException is
     * logged at debug level when that tag allows it, and false is returned. The input stream is
     * left open.
     */
    @Override
    public boolean writeStream(Object data, File target, encoding.ImageEncoderOptions options) {
        InputStream dataStream = (InputStream) data;
        support.BytePool byteArrayPool = (support.BytePool) delegate;
        byte[] buffer = (byte[]) byteArrayPool.get(65536, byte[].class);

        OutputStream os = null;
        boolean success = false;

        try {
            os = new FileOutputStream(target);

            int bytesRead;
            while ((bytesRead = dataStream.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }

            os.close();
            success = true;

        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }

            // The buffer goes back to the pool on every path, so a failed write does not lose it.
            byteArrayPool.put(buffer);
        }

        return success;
    }

    @Override
    public int getCurrentPosition() {
        layout.ItemLayout layoutManager = (layout.ItemLayout) delegate;
        // Start offset of the layout, read fresh on each call.
        return layoutManager.getStartOffset();
    }

    @Override
    public int getRemaining() {
        layout.ItemLayout layoutManager = (layout.ItemLayout) delegate;
        // Space left after the last item: a length of 1000 and an end offset of 940 give 60.
        return layoutManager.length - layoutManager.getEndOffset();
    }

    @Override
    public void n(boolean result) {
        ((messaging.MethodResult) delegate).success(result);
    }

    /**
     * Finishes one pending request under the holder's lock, so only one response is handled and
     * the callback is cleared in a single step. A response that arrives after the callback has
     * been cleared is dropped. The callback gets an error for a failed transport, a non-100 code,
     * an empty decrypted body or any parse exception; only a decrypted body goes to the manager's
     * pending payload.
     */
    public void onResponse(int requestType, int errorCode, String responseJson) {
        synchronized ((SessionHolder) delegate) {
            if (((SessionHolder) delegate).callback == null) {
                return;
            }

            // Any errorCode other than 1 is a transport failure; the raw response goes to
            // deliverError with an empty data string.
            if (errorCode != 1) {
                support.SdkUtils.log(2, "\n" + "response=" + responseJson + "\n");
                ((SessionHolder) delegate).callback
                        .deliverError(requestType, errorCode, responseJson, "", "seqAndroidEmpty");
            } else {
                String resultData = "";
                String decryptData = "";
                String resultSeq = "";
                // Set only when the decrypted payload is ready to be handed to the pending callback.
                core.PushManager manager = null;

                try {
                    JSONObject jsonObject = new JSONObject(responseJson);
                    int code = jsonObject.optInt("code");
                    resultData = jsonObject.optString("msg");
                    String data = jsonObject.optString("data");
                    resultSeq = jsonObject.optString("seq");

                    // Code 100 means the data field is encrypted; the configured key is split into
                    // characters 0–15 as the secret and 16–31 as the IV. A shorter key throws, and
                    // the outer catch reports it as 410002.
                    if (code == 100) {
                        String key = support.Config.encryptionKey;
                        String secretKey = key.substring(0, 16);
                        String iv = key.substring(16, 32);

                        String sourceDecryptData = null;
                        try {
                            // A decryption exception is swallowed, leaving the value null; the URL
                            // decode that follows then throws, and the outer catch reports it as
                            // error 410002.
                            sourceDecryptData = support.SdkUtils.decrypt(data, secretKey, iv);

                        } catch (Exception e) {
                        }
                        decryptData = URLDecoder.decode(sourceDecryptData, "UTF-8");
                        if (TextUtils.isEmpty(decryptData)) {
                            support.SdkUtils.log(2, "\n" + "msg=" + resultData + "\n" + "data=" + data + "\n" + "seq=" + resultSeq + "\n");

                            ((SessionHolder) delegate).callback
                                    .deliverError(requestType, 410002, "数据异常", data, resultSeq);
                        } else {
                            support.SdkUtils.log(2, "\n" + "msg=" + resultData + "\n" + "content=" + decryptData + "\n" + "seq=" + resultSeq + "\n");

                            manager = ((SessionHolder) delegate).callback;
                        }
                    } else {
                        // For code -2 the configured APN, when set, is added to the message before
                        // it is sent back as an error.
                        if (code == -2) {
                            if (!TextUtils.isEmpty(support.Config.apn)) {
                                resultData = resultData + "apn is " + support.Config.apn;
                            }
                        }
                        support.SdkUtils.log(2, "\n" + "msg=" + resultData + "\n" + "data=" + data + "\n" + "seq=" + resultSeq + "\n");

                        ((SessionHolder) delegate).callback.deliverError(requestType, code, resultData, data, resultSeq);
                    }
                } catch (Exception e) {
                    support.SdkUtils.log(2, "\n" + "response=" + responseJson + "\n");

                    ((SessionHolder) delegate).callback
                            .deliverError(requestType, 410002, "异常" + e.getMessage(), responseJson, "");
                }

                if (manager != null) {
                    try {
                        if (manager.payload != null) {
                            JSONObject resultJson = new JSONObject();
                            resultJson.put("resultCode", 100);
                            resultJson.put("resultMsg", resultData);
                            resultJson.put("seq", resultSeq);
                            if (!TextUtils.isEmpty(decryptData)) {
                                try {
                                    // resultData becomes a nested object when the decrypted text
                                    // is valid JSON, and the plain string otherwise.
                                    resultJson.put("resultData", new JSONObject(decryptData));
                                } catch (JSONException e) {
                                    resultJson.put("resultData", decryptData);
                                }
                                // Request types 24 and 25 carry an expiry one minute from now.
                                if (requestType == 24 || requestType == 25) {
                                    resultJson.put("exp", System.currentTimeMillis() + 60000L);
                                }
                            } else {
                                resultJson.put("resultData", "");
                            }
                            ((ResponseCallback) manager.payload).onResult(resultJson.toString());
                            // The payload is cleared after delivery, so the same result cannot be
                            // delivered twice.
                            manager.payload = null;
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Runs on every path that got past the null check: clearing the callback makes later
            // responses return early, and shutdownNow stops the executor and interrupts its
            // running tasks.
            SessionHolder holder = (SessionHolder) delegate;
            holder.callback = null;
            try {
                ExecutorService executor = holder.executor;
                if (executor != null) {
                    executor.shutdownNow();
                    holder.executor = null;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * With no payload it returns without replying at all. The three Scribe methods reply with
     * success or with an "error" carrying the IllegalStateException message; handwriting start
     * needs API 33 and its availability check needs API 34, and below those an error is sent.
     * Other method names get notImplemented.
     */
    @Override
    public void onMethodCall(messaging.IncomingCall methodCall, messaging.MethodResult result) {
        core.PushManager inputManager = (core.PushManager) delegate;

        if (inputManager.payload == null) {
            return;
        }

        String method = methodCall.method;
        switch (method) {
            case "Scribe.isFeatureAvailable":
                try {
                    Boolean isEnabled = ((io.flutter.plugin.editing.f_2) inputManager.payload).a();
                    result.success(isEnabled);
                } catch (IllegalStateException e) {
                    result.error("error", e.getMessage(), null);
                }
                break;

            case "Scribe.startStylusHandwriting":
                if (Build.VERSION.SDK_INT >= 33) {
                    try {
                        ((io.flutter.plugin.editing.f_2) inputManager.payload).c();
                        result.success(null);
                    } catch (IllegalStateException e) {
                        result.error("error", e.getMessage(), null);
                    }
                } else {
                    result.error("error", "Requires API level 33 or higher.", null);
                }
                break;

            case "Scribe.isStylusHandwritingAvailable":
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        Boolean isAvailable = ((io.flutter.plugin.editing.f_2) inputManager.payload).b();
                        result.success(isAvailable);
                    } catch (IllegalStateException e) {
                        result.error("error", e.getMessage(), null);
                    }
                } else {
                    result.error("error", "Requires API level 34 or higher.", null);
                }
                break;

            default:
                result.notImplemented();
                break;
        }
    }

    @Override
    public void onPacketReceived(PushEvent event) {
        XMPushService service = (XMPushService) delegate;
        if (event != null) {
            PushPacket packet = event.packet;
            if (packet.channelId == 0 && "PING".equals(packet.command)) {
                if (!ConnectionChecker.isEnabled(service)) {
                    return;
                }
                TaskRunner.getInstance(service)
                        .schedule(new ConnectivityTask(service, System.currentTimeMillis(), NetworkUtils.isAvailable(service), 2), 0);
                return;
            }
        }
        if (ConnectionChecker.isEnabled(service)) {
            TaskRunner.getInstance(service)
                    .schedule(new ConnectivityTask(service, System.currentTimeMillis(), NetworkUtils.isAvailable(service), 0), 0);
        }
    }

    @Override
    public View getChildAt(int index) {
        return ((layout.ItemLayout) delegate).childAt(index);
    }

    /**
     * Copies up to len bytes into the start of b and returns the count: with 10 left and len 4 it
     * returns 4. It returns -1 whenever nothing is copied, which also happens when len is 0.
     */
    @Override
    public int read(byte[] b, int len) {
        ByteBuffer buffer = (ByteBuffer) delegate;
        int remaining = buffer.remaining();
        int length = Math.min(len, remaining);
        if (length == 0) {
            return -1;
        }
        buffer.get(b, 0, length);
        return length;
    }

    /**
     * Distance is the bottom edge plus the inset bottom and the bottom margin: 500, 48 and 8 give
     * 556.
     */
    @Override
    public int getDistanceFromBottom(View child) {
        ViewGroup.MarginLayoutParams params = (layout.InsetLayoutParams) child.getLayoutParams();
        int bottom = child.getBottom();
        int insetBottom = ((layout.InsetLayoutParams) child.getLayoutParams()).insets.bottom;
        return bottom + insetBottom + params.bottomMargin;
    }

    /**
     * Passes the event to the holder's listener when one is set; the type, code and message are
     * logged either way.
     */
    @Override
    public void setAuthPageActionListener(int type, int code, String msg) {
        ActionListener listener = ((auth.AuthPageHolder) delegate).actionListener;
        if (listener != null) {
            listener.ActionListner(type, code, msg);
        }
        logging.ProcessLogger.log(
                "ProcessShanYanLogger",
                "setAuthPageActionListener type",
                Integer.valueOf(type),
                "code",
                Integer.valueOf(code),
                "message",
                msg);
    }

    /**
     * Clamps the skip to the bytes left: with 5 left, skipping 100 moves 5 and returns 5; an empty
     * buffer returns 0.
     */
    @Override
    public long skip(long byteCount) {
        ByteBuffer buffer = (ByteBuffer) delegate;
        int remaining = buffer.remaining();
        int skipped = (int) Math.min(remaining, byteCount);
        int newPosition = buffer.position() + skipped;
        ((Buffer) buffer).position(newPosition);
        return skipped;
    }

    /**
     * Trims both parts, normalizes the name and validates the pair, then adds the value to the
     * manager's multi-valued map, which is created the first time it is needed. Each new name gets
     * a collection with an expected size of 4; values are appended in call order, and names that
     * normalize to the same text share one entry.
     */
    public void addHeader(String name, String value) {
        core.PushManager manager = (core.PushManager) delegate;
        String normalizedName = text.HeaderNames.normalize(name.trim());
        String normalizedValue = value.trim();

        collect.Checks.checkEntry(normalizedName, normalizedValue);
        collect.MultiValueMap map = (collect.MultiValueMap) manager.payload;
        if (map == null) {
            map = collect.MultiValueMap.create();
            manager.payload = map;
        }

        collect.ValueCollection values = (collect.ValueCollection) map.get(normalizedName);
        if (values == null) {
            collect.Checks.checkNonNegative(4, "expectedSize");
            values = new collect.HashCollection(4);

            map.put(normalizedName, values);
        }

        values.append(normalizedValue);
    }

    /**
     * Lines without a colon are skipped. The split limit of 2 keeps later colons in the value, so
     * "Host: a:80" adds the name Host with the value a:80.
     */
    public void parseHeaders(List headerLines) {
        for (int i = 0; i < headerLines.size(); i++) {
            String line = (String) headerLines.get(i);
            // Split "Name: value" at the first colon, dropping one optional space.
            String[] parts = line.split(":\\s?", 2);
            if (parts.length == 2) {
                addHeader(parts[0], parts[1]);
            }
        }
    }

    /**
     * Only a true value reaches the pool; false makes no call and leaves the flag as it was.
     */
    public void setFlag(int flag, boolean enabled) {
        pool.ChannelPool outputManager = (pool.ChannelPool) delegate;
        if (enabled) {
            outputManager.enable(flag);
        }
    }

    public session.SessionError getRenderer() {
        return (session.SessionError) delegate;
    }

    public crypto.CipherSettings createDefaultConfig() {
        return null;
    }

    public UUID getCommonPsshUuid() {
        // Returns the shared default UUID constant each time.
        return media.Constants.DEFAULT_UUID;
    }

    // Reads from the buffer in big-endian order.
    public PlatformAdapter(ByteBuffer buffer) {
        delegate = buffer;
        // The order is set on the passed buffer itself, so other holders of the same buffer see it
        // too.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Kind 21 builds a ByteReader and 26 a ChannelPool, both with 7; any other kind builds the
     * PushManager that addHeader and onMethodCall expect. The three-argument constructor passes
     * 14, so it takes the default case.
     */
    public PlatformAdapter(int kind) {
        switch (kind) {
            case 21:
                this.delegate = new loader.ByteReader(7);
                break;
            case 26:
                this.delegate = new pool.ChannelPool(7);
                break;
            default:
                this.delegate = new core.PushManager(17, false);
                break;
        }
    }

    /**
     * Chains to the manager constructor so addHeader has a map to fill, then adds User-Agent from
     * the url, CSeq from the port number, and Session only when an id is given.
     */
    public PlatformAdapter(String url, String sessionId, int dstUDPPort) {
        this(14);
        addHeader("User-Agent", url);
        addHeader("CSeq", String.valueOf(dstUDPPort));

        if (sessionId != null) {
            addHeader("Session", sessionId);
        }
    }

    /**
     * Leaves the delegate null, so any method that uses it fails until the field is assigned.
     */
    public PlatformAdapter() {}
}
