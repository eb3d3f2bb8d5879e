/*
 * Routes several unrelated callback interfaces through one class whose integer tag and untyped
 * target choose the behavior at each call. An instance holds only these two immutable references,
 * and each interface method casts target, and often its own argument, to the type that the tag or
 * the method expects, so a mismatched pair fails with ClassCastException at call time. apply
 * pushes player state and counters into listeners and collectors, accept feeds subtitle cues
 * onward, and fillBuffer hands SEI bytes to a parser. commitContentCompat delivers IME content to
 * an edit view, and onMethodCall answers platform channel calls by starting device-specific push
 * registration or returning a cached token.
 */
package app.dispatch

import analytics.EventMoment
import analytics.MetricsCollector
import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.util.Log
import android.view.ContentInfo
import android.view.View
import app.bridge.ContextHolder
import app.bridge.NetworkWatcher
import app.bridge.ReceiverHelper
import app.bridge.TaskRunner
import auth.task.AuthDispatcher
import auth.task.UiConfigHolder
import callback.CallbackDispatcher
import callback.HuaweiTokenTask
import callback.PushManager
import channel.MessageReply
import channel.MethodCall
import channel.MethodResult
import channel.ResultCallback
import cn.ieveryday.days.MainActivity
import codec.CodecDetails
import codec.CodecLookup
import codec.CodecScorer
import collect.ListBuilder
import com.heytap.msp.push.HeytapPushManager
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.util.VivoPushException
import com.xiaomi.push.service.ServiceHelper
import com.xiaomi.push.service.ServiceSettings
import com.xiaomi.push.service.ServiceTask
import com.xiaomi.push.service.receivers.NetworkStatusReceiver
import container.SeiMessageConsumer
import content.CompatPayloadBuilder
import content.PlatformPayloadBuilder
import content.ViewSupport
import extractor.SeiParser
import extractor.StreamMetadata
import extractor.TimestampConverter
import extractor.TrackOutputSink
import input.ContentInfoImpl
import input.ContentInfoWrapper
import keyevent.ChannelPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import load.LoadEventDetails
import logging.PushLogger
import media.DeviceDetails
import media.FormatInfo
import media.MediaDetails
import media.PlaybackFailure
import media.PlaybackSettings
import media.PlayerListener
import options.PushOptions
import player.DecoderStats
import player.PlayerCallbacks
import pushcore.PushClientState
import pushcore.PushRegistrar
import source.LoadData
import subtitle.CueSample
import subtitle.SubtitleReader
import subtitle.TimedCues
import text.CueGroupData
import util.ByteReader
import util.ListenerEvent
import util.Patterns
import util.ValueConsumer
import views.ViewMatcher
import widget.ContentEditText
import java.io.IOException
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * tag is read only by apply, accept and fillBuffer; the other interface methods and
 * commitContentCompat depend solely on the runtime type of target.
 */
class ChannelDispatcher(@JvmField val tag: Int, @JvmField val target: Any?) :
    TimestampConverter,
    SeiMessageConsumer,
    ResultCallback,
    MessageReply,
    CodecScorer,
    ValueConsumer,
    ViewMatcher,
    ListenerEvent {

    /**
     * eventTime is ignored, and the arguments arrive in a different order from the primary
     * constructor.
     */
    constructor(eventTime: EventMoment, target: Any?, tag: Int) : this(tag, target)

    /**
     * eventTime and position are discarded and the tag is fixed at 28.
     */
    constructor(eventTime: EventMoment, target: Any?, position: Long) : this(28, target)

    /**
     * Only loadData is kept, under tag 27, so apply later copies its dataType into a
     * MetricsCollector's ioErrorType; the event details, error and cancel flag are dropped.
     */
    constructor(
        eventTime: EventMoment,
        loadEvent: LoadEventDetails,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(27, loadData)

    /**
     * The argument is the listener or collector being notified and target is the payload; each tag
     * fixes both casts, and tags without a case do nothing.
     */
    override fun apply(`object`: Any?) {
        when (tag) {
            18 -> (`object` as PlayerListener).onMediaDetailsChanged(target as MediaDetails)
            19 -> (`object` as PlayerListener).onDeviceDetailsChanged(target as DeviceDetails)
            20 -> (`object` as PlayerListener).onCueGroup(target as CueGroupData)
            // Tag 21 reads the media details from the player when the notification fires rather
            // than holding a stored value.
            21 -> (`object` as PlayerListener).onMediaDetailsChanged((target as PlayerCallbacks).player.mediaDetails)
            22 -> (`object` as PlayerListener).onPlaybackSettingsChanged(target as PlaybackSettings)
            23 -> (`object` as PlayerListener).onCues(target as List<*>)
            25 -> (`object` as MetricsCollector).pendingFailure = target as PlaybackFailure
            // Tag 26 adds to the counters instead of replacing them: a collector at 10 dropped
            // frames that receives stats with 3 dropped buffers ends at 13, and played frames grow
            // by renderedBuffers in the same way.
            26 -> (`object` as MetricsCollector).also {
                it.droppedFrames += (target as DecoderStats).droppedBuffers
                it.playedFrames += target.renderedBuffers
            }
            27 -> (`object` as MetricsCollector).ioErrorType = (target as LoadData).dataType
            else -> Unit
        }
    }

    /**
     * Tag 12 feeds a SubtitleReader target; every other tag only appends the incoming TimedCues to
     * a ListBuilder target.
     */
    override fun accept(`object`: Any?) {
        when (this.tag) {
            12 -> (target as SubtitleReader).also {
                val timedCues = `object` as TimedCues
                val trackOutputBuffer: CueSample =
                    CueSample(timedCues.timeUs, ServiceHelper.encodeCues(timedCues.durationUs, timedCues.cues))
                // The sample is stored even when it is not written. With seekTimeUs at 5,000,000,
                // cues starting at 4,000,000 are only stored, while cues starting at 5,000,000 are
                // also written.
                it.samples.add(trackOutputBuffer)
                // -9223372036854775807L marks an unset seek time
                if (it.seekTimeUs == -9223372036854775807L || timedCues.startTimeUs >= it.seekTimeUs) {
                    it.writeSample(trackOutputBuffer)
                }
            }

            else -> (target as ListBuilder).add(`object` as TimedCues)
        }
    }

    /**
     * Returns true as soon as view is an instance of one class in the target array; an empty array
     * gives false.
     */
    override fun isInstanceOfAny(view: View): Boolean =
        (target as Array<Class<*>>).any { it.isInstance(view) }

    /**
     * Scores 1 only when the codec's MIME type equals the format's sample type or its alternative
     * type, and the codec also supports the format (with false as the second argument) and
     * supports a seamless change; every other case scores 0.
     */
    override fun matches(`object`: Any?): Int =
        if ((`object` as CodecDetails).mimeType == (target as FormatInfo).sampleMimeType || `object`.mimeType == CodecLookup.alternativeMimeType(
                target
            )
        ) {
            if (`object`.supportsFormat(target, false) &&
                `object`.supportsSeamless(target)
            )
                1
            else
                0
        } else 0

    /**
     * Converts microseconds to a sample index as timeUs × sampleRate / 1,000,000, clamped to 0
     * through totalSamples − 1. For example, 44,100 Hz at 500,000 µs gives 22,050, and a negative
     * time clamps to 0.
     */
    override fun scaledIndex(timeUs: Long): Long =
        Patterns.clamp(timeUs * (target as StreamMetadata).sampleRate / 1000000, 0, target.totalSamples - 1)

    override fun fillBuffer(timeUs: Long, data: ByteReader) = when (tag) {
        // Tag 2 takes its sinks from the AuthDispatcher caption outputs. Every other tag uses
        // UiConfigHolder outputs and user-data parsing.
        2 -> SeiParser.consume(timeUs, data, (target as AuthDispatcher).second as Array<TrackOutputSink>)
        else -> SeiParser.consumeUserData(timeUs, data, (target as UiConfigHolder).outputs as Array<TrackOutputSink>)
    }

    /**
     * Wraps an IME content commit as a receive-content payload for the target ContentEditText and
     * returns true only when performReceiveContent returns null, meaning nothing was left over.
     */
    fun commitContentCompat(
        inputContentInfoCompat: ContentInfoWrapper,
        flags: Int,
        bundle: Bundle?
    ): Boolean {
        val view = target as ContentEditText
        var bundle: Bundle? = bundle
        // Bit 1 of `flags` asks for read permission on API 25+. The permission must be granted before
        // the view gets the content, so a failure returns false and nothing is delivered.
        if (Build.VERSION.SDK_INT >= 25 && flags and 1 != 0) {
            try {
                (inputContentInfoCompat.impl as ContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e
                )
                return false
            }
            val parcelable: Parcelable =
                (inputContentInfoCompat.impl as ContentInfoImpl).getInputContentInfo() as Parcelable
            // The caller's bundle is copied rather than changed, or a new one is made when none
            // was passed, before the content info is stored under the androidx extra key.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable
            )
        }

        // The description, content URI and link URI all come from the same impl, so the clip and
        // the link describe one piece of content.
        val info = inputContentInfoCompat.impl as ContentInfoImpl
        val data = ClipData(info.getDescription(), ClipData.Item(info.getContentUri()))
        // On API 31 and higher the payload goes through the platform builder; older versions set
        // the compat builder's fields directly. Both mark the source as an input method and carry
        // the link URI and the possibly extended extras.
        val payload =
            (if (Build.VERSION.SDK_INT >= 31) PlatformPayloadBuilder(data, ContentInfo.SOURCE_INPUT_METHOD)
            else CompatPayloadBuilder().apply {
                clip = data
                source = ContentInfo.SOURCE_INPUT_METHOD
            }).apply {
                setLinkUri(info.getLinkUri())
                setExtras(bundle)
            }.build()

        return ViewSupport.performReceiveContent(view, payload) == null
    }


    /**
     * Here target is another ChannelDispatcher, and that instance's own target is the ChannelPool
     * to notify. A null reply, or a JSONException while reading the "handled" field, reports false
     * instead of skipping the callback.
     */
    override fun onHandled(reply: Any?) {
        val dispatcher = this.target as ChannelDispatcher
        var isHandled = false
        if (reply != null) {
            try {
                isHandled = (reply as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e(
                    "KeyEventChannel", "Unable to unpack JSON message: $e"
                )
            }
        }
        (dispatcher.target as ChannelPool).onResult(isHandled)
    }

    /**
     * Dispatches on the method name; unknown names get notImplemented, and each handled name
     * replies through result.success once.
     */
    override fun onMethodCall(methodCall: MethodCall, result: MethodResult) {
        val activity = target as MainActivity

        Log.d("FlutterActivity", "进来了")

        Log.d("FlutterActivity", methodCall.method.toString())
        when (methodCall.method) {
            "startRegisterPush" -> {
                // Lowercasing with Locale.ROOT keeps the substring checks independent of the
                // device language; a null field becomes an empty string that matches no vendor.
                val manufacturer = Build.MANUFACTURER?.lowercase(Locale.ROOT) ?: ""
                val brand = Build.BRAND?.lowercase(Locale.ROOT) ?: ""

                // Vendors are checked in order, the first match wins, and either manufacturer or
                // brand can match.
                if (manufacturer.contains("huawei") || brand.contains("huawei") || manufacturer.contains(
                        "honor"
                    ) || brand.contains("honor")
                ) {
                    Log.d("Push", "华为设备，初始化推送")
                    Log.d("FlutterActivity", "开始注册华为推送")
                    // Token retrieval runs on the IO dispatcher, so success is sent before any
                    // token arrives.
                    CoroutineScope(Dispatchers.IO).launch(block = HuaweiTokenTask(activity, null, 1))

                } else if (manufacturer.contains("vivo") || brand.contains("vivo")) {
                    Log.d("Push", "Vivo设备，初始化推送")
                    Log.d("FlutterActivity", "开始注册Vivo推送")

                    // If the vivo client fails to initialize, the call still reports success and
                    // skips turnOnPush.
                    try {
                        val config = PushConfig.Builder()
                            .agreePrivacyStatement(true).build()
                        PushClient.getInstance(activity).initialize(config)
                    } catch (exception: VivoPushException) {
                        exception.printStackTrace()
                        result.success(true)
                        return
                    }
                    // turnOnPush is called with the application context and reports to a
                    // PushManager created with tag 5.
                    PushClient.getInstance(activity.applicationContext).turnOnPush(PushManager(5, activity))

                } else if (manufacturer.contains("xiaomi") || brand.contains("xiaomi")) {
                    Log.d("Push", "小米设备，初始化推送")
                    val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val runningAppProcessInfoList = activityManager.runningAppProcesses
                    val mainProcessName = activity.applicationInfo.processName
                    val myPid = Process.myPid()
                    // Setup runs only in the main process: entries whose pid or process name
                    // differ are skipped, and the loop breaks after the first match, so setup
                    // happens at most once per call.
                    for (runningAppProcessInfo in runningAppProcessInfoList) {
                        if (runningAppProcessInfo.pid != myPid || mainProcessName != runningAppProcessInfo.processName) {
                            continue
                        }

                        // 小米推送初始化
                        val applicationContext: Context = activity.applicationContext
                        // The app id and key are read from manifest meta-data and travel with the
                        // submitted ServiceTask.
                        val appId: String = activity.getMetaDataString("com.xiaomi.push.app_id")
                        val appKey: String = activity.getMetaDataString("com.xiaomi.push.app_key")
                        val config = PushOptions(9)
                        PushClientState.checkNotNull(applicationContext, "context")
                        // The shared context prefers the application context and falls back to the
                        // context that was passed in when that is null.
                        PushClientState.appContext = applicationContext.applicationContext
                        if (PushClientState.appContext == null) PushClientState.appContext = applicationContext
                        val registeredContext = PushClientState.appContext
                        ContextHolder.context = registeredContext.applicationContext
                        // The network receiver is registered only when it is not registered yet; a
                        // registration failure is logged, and NetworkWatcher is initialized either
                        // way.
                        if (!NetworkStatusReceiver.isRegistered()) {
                            val receiverContext = PushClientState.appContext
                            try {
                                val intentFilter = IntentFilter()
                                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                                intentFilter.addCategory("android.intent.category.DEFAULT")
                                ReceiverHelper.register(
                                    receiverContext.applicationContext,
                                    NetworkStatusReceiver(null),
                                    intentFilter
                                )
                            } catch (e: Throwable) {
                                PushLogger.log("dynamic register network status receiver failed:$e")
                            }
                            NetworkWatcher.init(PushClientState.appContext)
                        }
                        // The registrar receives the options before flag 67 is set and before the
                        // task is submitted with 0 as its second argument.
                        val registrar = PushRegistrar.getInstance(PushClientState.appContext)
                        registrar.options = config
                        ServiceSettings.getInstance(registrar.context).setFlag(67, true)
                        TaskRunner.getInstance(registeredContext).submit(
                            ServiceTask(13, appId, appKey),
                            0
                        )
                        break
                    }
                    // This branch replies and returns here, so it does not reach the shared
                    // success call at the end.
                    result.success(true)
                    return

                } else if (manufacturer.contains("oppo") || brand.contains("oppo") || manufacturer.contains(
                        "realme"
                    ) || brand.contains("realme") || manufacturer.contains("oneplus") || brand.contains(
                        "oneplus"
                    )
                ) {
                    Log.d("oppo", "oppo设备，初始化推送")
                    Log.d("FlutterActivity", "开始注册oppo推送")

                    // The key and secret come from manifest meta-data; init runs before register,
                    // and registration results go to a CallbackDispatcher created with tag 5.
                    val appKey: String = activity.getMetaDataString("com.oppo.push.app_key")
                    val appSecret: String = activity.getMetaDataString("com.oppo.push.app_secret")
                    HeytapPushManager.init(activity, true)
                    HeytapPushManager.register(activity, appKey, appSecret, CallbackDispatcher(5, activity))

                } else {
                    // Devices that match no vendor still receive success, with no push setup.
                    Log.d("Push", "非Vivo/小米设备，跳过专属推送")
                }
                result.success(true)
            }

            "getAPNsGranted" -> {
                // Always answers true without checking anything.
                result.success(true)
            }

            "getToken" -> {
                // Reads the token from the activity's private preferences, giving null when none
                // is stored; the log shows "***" in place of a present token.
                val sharedPreferences =
                    activity.getSharedPreferences(activity.prefsName, Context.MODE_PRIVATE)
                val token: String? = sharedPreferences.getString(activity.tokenKey, null)
                Log.d("FlutterActivity", "获取本地缓存 token：" + (if (token == null) "null" else "***"))
                result.success(token)
            }

            else -> result.notImplemented()
        }
    }
}
