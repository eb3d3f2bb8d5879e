/*
 * Boots MainActivity under Robolectric and checks that its Flutter engine has handlers on the app
 * channel and on several framework and plugin channels. It then calls two app-channel methods the
 * way Dart would. The static call helper is also used by the push tests.
 */
package cn.ieveryday.days;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import channel.ChannelCodec;
import channel.MethodCall;
import io.flutter.embedding.engine.FlutterEngine;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Encodes a MethodCall, passes it to engine.sendFromDart and decodes the reply. A null reply
     * becomes the string "notImplemented". A one-element list is unwrapped to that element, and
     * any other list is returned whole.
     */
    public static Object call(FlutterEngine engine, String channel, String method, Object args) {
        Object reply = ChannelCodec.INSTANCE.decodeMessage(
                engine.sendFromDart(channel, ChannelCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args))));
        return reply == null ? "notImplemented" : ((List) reply).size() == 1 ? ((List) reply).get(0) : reply;
    }

    @Test
    public void startRegistersChannelsAndAnswersTheDartSide() {
        FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().engine;
        String pigeon = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.";
        for (String channel : new String[]{MainActivity.CHANNEL, "flutter/mousecursor", "flutter/spellcheck",
                "flutter/navigation", pigeon + "canLaunchUrl", pigeon + "launchUrl", pigeon + "openUrlInApp",
                pigeon + "supportsCustomTabs", pigeon + "closeWebView"}) {
            assertTrue(channel, engine.hasHandler(channel));
        }
        Object token = call(engine, MainActivity.CHANNEL, "getToken", null);
        Object granted = call(engine, MainActivity.CHANNEL, "getAPNsGranted", null);
        System.out.println("getToken -> " + token);
        System.out.println("getAPNsGranted -> " + granted);
        // Right after setup, getToken answers null and getAPNsGranted answers true.
        assertNull(token);
        assertEquals(true, granted);
    }
}
