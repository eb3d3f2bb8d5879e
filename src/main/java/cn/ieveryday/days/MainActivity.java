/*
 * Entry activity whose onCreate builds one engine and binds to it, in order, the push method
 * channel, several plugin handlers and adapters, the pigeon handlers and the sign-in plugin. It
 * also supplies the preference names and manifest meta-data that the push token callbacks use.
 */
package cn.ieveryday.days;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.bridge.PluginHandler;
import app.dispatch.ChannelDispatcher;
import app.dispatch.PlatformAdapter;
import auth.AuthPlugin;
import auth.task.AuthDispatcher;
import channel.ChannelCodec;
import channel.MessageChannel;
import io.flutter.embedding.engine.FlutterEngine;

/** The app's start: builds the engine and sets every platform channel going on it. */
public class MainActivity extends Activity {
    public static final String CHANNEL = "cn.ieveryday.days/push";
    /**
     * The preferences file and key where each push token callback shown saves its token, so they
     * all overwrite one shared value.
     */
    public final String prefsName = "push";
    public final String tokenKey = "push_token";
    /**
     * Set only in onCreate, so it is null before that runs.
     */
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        engine = new FlutterEngine();
        // This ChannelDispatcher and the one given to the pigeon handlers are separate instances
        // sharing this activity.
        new MessageChannel(engine, CHANNEL, ChannelCodec.INSTANCE, null).setHandler(new ChannelDispatcher(0, this));
        new PluginHandler(engine, 7);
        new PluginHandler(engine, 9);
        new PlatformAdapter(engine, 9);
        new PlatformAdapter(engine, 0);
        AuthDispatcher.setUpPigeonHandlers(engine, new AuthDispatcher(null, new ChannelDispatcher(0, this), this));
        new AuthPlugin(engine, this);
    }

    /** A meta-data value of the application's manifest entry, or null. */
    public String getMetaDataString(String name) {
        try {
            // GET_META_DATA is needed or metaData is left unfilled, and a missing bundle or key
            // gives null.
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
