/*
 * Tests media helpers, each built from a shared class whose behavior is chosen by its constructor
 * argument or by an integer kind passed to ChannelDispatcher or PluginHandler. The areas are
 * metadata key checks, audio attributes, messenger replies, handler-posted errors and track
 * collection across renderers. They also include subtitle time indexing, caption tracks fed from
 * SEI data, listener and metrics dispatch, cue sample storage, codec matching and a timestamp
 * registry. Delivery through the main looper is checked by running idle().
 */
package media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioAttributes;
import android.os.*;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;
import android.widget.*;
import analytics.MetricsCollector;
import app.bridge.PluginHandler;
import app.dispatch.*;
import audio.AudioConfig;
import auth.task.AuthDispatcher;
import codec.CodecDetails;
import collect.ListBuilder;
import com.xiaomi.push.service.w0_2;
import cues.TimedCue;
import extractor.*;
import format.TrackFormat;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.*;
import source.*;
import subtitle.*;
import text.*;
import timeline.TimedEntry;
import tracks.*;
import util.ByteReader;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    static final String K = "android.media.metadata.";

    /**
     * Captures the last format plus every sample's bytes, concatenated, and each sample's
     * timestamp.
     */
    static class Out implements SampleOutput {
        TrackFormat format;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        List<Long> times = new ArrayList<>();

        public void format(TrackFormat f) { format = f; }
        public void sampleData(ByteReader d, int n) { byte[] b = new byte[n]; d.readBytes(b, 0, n); bytes.write(b, 0, n); }
        public void sampleMetadata(long t, int flags, int size) { times.add(t); }
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Requires r to throw a RuntimeException and checks its message unless msg is null. The
     * AssertionError from fail() is not a RuntimeException, so it escapes the catch.
     */
    static void fails(String msg, Runnable r) {
        try { r.run(); fail(); } catch (RuntimeException e) { if (msg != null) assertEquals(msg, e.getMessage()); }
    }

    static SubtitleCue cue(String text, float line) {
        return new SubtitleCue(text, null, null, null, line, 0, 0, 0.5f, 0, 0, 0, 1, 0, false, 0, 0, 0, 0);
    }

    static TimedCue timed(SubtitleCue c, long start) { TimedCue t = new TimedCue(); t.cue = c; t.startTimeUs = start; return t; }

    @Test
    public void metadataCopiesBundleAndChecksKeyTypes() {
        MediaMetadataCompat m = new MediaMetadataCompat();
        // The wrapped metadata starts with one entry.
        m.a.putString("x", "y");
        PluginHandler h = new PluginHandler(m);
        // The handler works on a copy of m's bundle. Puts land in b but leave m.a at size 1.
        Bundle b = (Bundle) h.target;
        h.putLong("custom", 5);
        h.putLong(K + "DURATION", 3);
        h.putString(K + "TITLE", "t");
        // A null bitmap is still stored under its key. TITLE, put as a String, reads back as a
        // CharSequence.
        h.putBitmap(K + "ART", null);
        assertEquals("y", b.getString("x"));
        assertEquals(5, b.getLong("custom"));
        assertEquals(3, b.getLong(K + "DURATION"));
        assertEquals("t", b.getCharSequence(K + "TITLE"));
        assertTrue(b.containsKey(K + "ART"));
        assertEquals(1, m.a.size());
        // Keys outside the known metadata set accept any type. Known keys are type-checked: TITLE
        // and GENRE reject long and Bitmap values, and YEAR rejects a String.
        fails("The " + K + "TITLE key cannot be used to put a long", () -> h.putLong(K + "TITLE", 1));
        fails("The " + K + "YEAR key cannot be used to put a String", () -> h.putString(K + "YEAR", "x"));
        fails("The " + K + "GENRE key cannot be used to put a Bitmap", () -> h.putBitmap(K + "GENRE", null));
    }

    @Test
    public void audioConfigBuildsAttributes() {
        AudioConfig c = new AudioConfig();
        c.contentType = AudioAttributes.CONTENT_TYPE_MUSIC;
        c.flags = AudioAttributes.FLAG_AUDIBILITY_ENFORCED;
        c.usage = AudioAttributes.USAGE_ALARM;
        // The three config fields become the AudioAttributes target. Flags are checked bit by bit
        // rather than by equality.
        AudioAttributes a = (AudioAttributes) new PluginHandler(c).target;
        assertEquals(AudioAttributes.CONTENT_TYPE_MUSIC, a.getContentType());
        assertEquals(AudioAttributes.USAGE_ALARM, a.getUsage());
        assertTrue((a.getFlags() & AudioAttributes.FLAG_AUDIBILITY_ENFORCED) != 0);
    }

    @Test
    public void sendMediaItemListReachesMessenger() throws Exception {
        List<Message> got = new ArrayList<>();
        Messenger ms = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message m) { got.add(Message.obtain(m)); }
        });
        Bundle item = new Bundle(), opts = new Bundle();
        // Each call sends a message with what 3 and arg1 2, carrying the id, the options bundle
        // and the items as an ArrayList.
        new PlatformAdapter(ms).sendMediaItemList("id", Collections.singletonList(item), opts, null);
        // A null item list leaves the list key out of the message.
        new PlatformAdapter(ms).sendMediaItemList("id2", null, null, null);
        idle();
        assertEquals(2, got.size());
        Message m = got.get(0);
        assertEquals(3, m.what);
        assertEquals(2, m.arg1);
        assertEquals("id", m.getData().getString("data_media_item_id"));
        assertSame(opts, m.getData().getBundle("data_options"));
        assertEquals(new ArrayList<>(List.of(item)), m.getData().getParcelableArrayList("data_media_item_list"));
        assertFalse(got.get(1).getData().containsKey("data_media_item_list"));
    }

    @Test
    public void audioSinkErrorPostedToListener() {
        List<Exception> got = new ArrayList<>();
        AudioRenderer r = new AudioRenderer();
        // Field b is the listener. With field a still null, the error is dropped even after idle.
        r.eventDispatcher = new w0_2();
        r.eventDispatcher.b = got::add;
        Exception e = new Exception("sink");
        new PlatformAdapter(r).onAudioSinkError(e);
        idle();
        assertTrue(got.isEmpty());
        r.eventDispatcher.a = new Handler(Looper.getMainLooper());
        // Once field a holds a handler, delivery is posted rather than made at once. The list
        // stays empty until idle.
        new PlatformAdapter(r).onAudioSinkError(e);
        assertTrue(got.isEmpty());
        idle();
        assertEquals(List.of(e), got);
    }

    @Test
    public void rebuildTracksOnLastRendererAndItemBoundLoads() {
        List<String> calls = new ArrayList<>();
        TrackSet s = new TrackSet();
        s.callback = new TrackSet.Callback() {
            public void onReady(TrackSet t) { calls.add("ready"); }
            public void onLoadRequested(TrackSet t) { calls.add("load"); }
        };
        TrackEntry e1 = new TrackEntry(), e2 = new TrackEntry(), e3 = new TrackEntry();
        TrackRenderer r1 = new TrackRenderer(), r2 = new TrackRenderer();
        r1.trackGroups = new TrackGroupList(new TrackEntry[]{e1});
        r2.trackGroups = new TrackGroupList(new TrackEntry[]{e2, e3});
        s.renderers = new TrackRenderer[]{r1, r2};
        // A pending count of 2 makes the first rebuild only count down. The second builds the
        // track groups and calls onReady.
        s.pendingCount = 2;
        PlatformAdapter p = new PlatformAdapter(s);
        p.rebuildTracks();
        assertNull(s.trackGroups);
        assertTrue(calls.isEmpty());
        p.rebuildTracks();
        assertEquals(List.of("ready"), calls);
        // Groups are joined in renderer order, giving e1, e2, e3.
        assertEquals(3, s.trackGroups.length);
        assertSame(e1, s.trackGroups.get(0));
        assertSame(e3, s.trackGroups.get(2));
        // Binding an item asks the callback for a load.
        p.onItemBound(r1);
        assertEquals(List.of("ready", "load"), calls);
    }

    @Test
    public void timedSubtitleIndexesAndCues() {
        SubtitleCue c0 = cue("a", 0.5f), c1 = cue("b", 3), c2 = cue("c", -Float.MAX_VALUE), c3 = cue("d", -Float.MAX_VALUE);
        // Four cues with start times and a (start, end) pair each: c0 [0,500], c1 [200,900], c2
        // [200,900], c3 [100,900]. The event times are 0, 1000 and 2000.
        AuthDispatcher s = new AuthDispatcher(
                List.of(timed(c0, 0), timed(c1, 200), timed(c2, 300), timed(c3, 100)),
                new long[]{0, 500, 200, 900, 200, 900, 100, 900}, new long[]{0, 1000, 2000});
        assertEquals(3, s.length());
        // binarySearchIndex returns the first event time after the given time. 500 gives index 1
        // (time 1000), and nothing follows 2000, so that gives -1.
        assertEquals(1, s.binarySearchIndex(500));
        assertEquals(-1, s.binarySearchIndex(2000));
        assertEquals(1000, s.getTimeAt(1));
        fails(null, () -> s.getTimeAt(3));
        fails(null, () -> s.getTimeAt(-1));
        // At time 0 only c0's range has begun.
        assertEquals(List.of(c0), s.getCues(0));
        List<SubtitleCue> at = s.getCues(500);
        assertEquals(3, at.size());
        assertSame(c1, at.get(0));
        // Cues with an unset line (-Float.MAX_VALUE) get fresh lines counting down from -1, with
        // lineType 1 and position 0.5. Here d, whose TimedCue starts at 100, comes before c, which
        // starts at 300.
        assertEquals("d", at.get(1).text);
        assertEquals(-1, at.get(1).line, 0);
        assertEquals("c", at.get(2).text);
        assertEquals(-2, at.get(2).line, 0);
        assertEquals(1, at.get(2).lineType);
        assertEquals(0.5f, at.get(2).position, 0);
    }

    static TrackFormat fmt(String mime, String id) { TrackFormat f = new TrackFormat(); f.sampleMimeType = mime; f.id = id; return f; }

    @Test
    public void closedCaptionsGetTracksAndSeiData() {
        List<Out> outs = new ArrayList<>();
        List<String> tracks = new ArrayList<>();
        ExtractorSink sink = (id, type) -> { tracks.add(id + ":" + type); Out o = new Out(); outs.add(o); return o; };
        AuthDispatcher d = new AuthDispatcher(List.of(fmt("application/cea-608", "cc1"), fmt("application/cea-708", null)));
        // Each caption format opens a track of type 3 with the next allocator id. The cea-708
        // format has no id, so it takes its track id "1".
        d.attachCaptions(sink, new ts.TrackIdAllocator());
        assertEquals(List.of("0:3", "1:3"), tracks);
        assertEquals("cc1", outs.get(0).format.id);
        assertEquals("1", outs.get(1).format.id);
        assertEquals("application/cea-708", outs.get(1).format.sampleMimeType);
        byte[] sei = {4, 17, (byte) 0xB5, 0, 0x31, 'G', 'A', '9', '4', 3, 0x42, (byte) 0xFF,
                (byte) 0xFC, (byte) 0x94, 0x20, (byte) 0xFC, 0x48, 0x49, (byte) 0xFF, (byte) 0x80};
        ((com.google.android.material.datepicker.c_2) d.third).add(7000, new ByteReader(sei));
        for (Out o : outs) {
            assertArrayEquals(new byte[]{(byte) 0xFC, (byte) 0x94, 0x20, (byte) 0xFC, 0x48, 0x49}, o.bytes.toByteArray());
            assertEquals(List.of(7000L), o.times);
        }
        // MIME types other than the two caption types are rejected by attachCaptions.
        fails("Invalid closed caption MIME type provided: text/vtt",
                () -> new AuthDispatcher(List.of(fmt("text/vtt", "x"))).attachCaptions(sink, new ts.TrackIdAllocator()));
    }

    @Test
    public void applyReportsPlayerEvents() {
        Object[] seen = new Object[5];
        PlayerListener l = new PlayerListener() {
            public void onMediaDetailsChanged(MediaDetails d) { seen[0] = d; }
            public void onDeviceDetailsChanged(DeviceDetails d) { seen[1] = d; }
            public void onCueGroup(CueGroupData c) { seen[2] = c; }
            public void onPlaybackSettingsChanged(PlaybackSettings s) { seen[3] = s; }
            public void onCues(List c) { seen[4] = c; }
        };
        DeviceDetails dd = new DeviceDetails();
        CueGroupData cg = new CueGroupData();
        PlaybackSettings ps = new PlaybackSettings();
        List<Object> cues = List.of();
        // Kinds 18 to 23 route their payload to one listener callback each. Kind 21 passes the
        // player's mediaDetails rather than the callbacks object.
        new ChannelDispatcher(19, dd).apply(l);
        new ChannelDispatcher(20, cg).apply(l);
        new ChannelDispatcher(22, ps).apply(l);
        new ChannelDispatcher(23, cues).apply(l);
        PlayerCallbacks pc = new PlayerCallbacks();
        pc.player.mediaDetails = new MediaDetails();
        new ChannelDispatcher(21, pc).apply(l);
        assertArrayEquals(new Object[]{pc.player.mediaDetails, dd, cg, ps, cues}, seen);
        MediaDetails md = new MediaDetails();
        new ChannelDispatcher(18, md).apply(l);
        assertSame(md, seen[0]);
        MetricsCollector mc = new MetricsCollector();
        PlaybackFailure pf = new PlaybackFailure();
        // Kind 25 keeps the failure as pending, and kind 26 adds the decoder counts on each call.
        // Two calls give 2+2 = 4 dropped and 30+30 = 60 played.
        new ChannelDispatcher(25, pf).apply(mc);
        DecoderStats st = new DecoderStats();
        st.droppedBuffers = 2;
        st.renderedBuffers = 30;
        new ChannelDispatcher(26, st).apply(mc);
        new ChannelDispatcher(26, st).apply(mc);
        LoadData ld = new LoadData();
        ld.dataType = 4;
        // After kinds 27 and 24 with dataType 4, ioErrorType is 4.
        new ChannelDispatcher(27, ld).apply(mc);
        new ChannelDispatcher(24, ld).apply(mc);
        assertSame(pf, mc.pendingFailure);
        assertEquals(4, mc.droppedFrames);
        assertEquals(60, mc.playedFrames);
        assertEquals(4, mc.ioErrorType);
    }

    static TimedCues tc(long start) {
        TimedCues t = new TimedCues();
        // Time and start are equal, with a 100-unit duration and one cue.
        t.timeUs = t.startTimeUs = start;
        t.durationUs = 100;
        t.cues = List.of(cue("x", 1));
        return t;
    }

    @Test
    public void acceptStoresCueSamples() throws Exception {
        SubtitleReader r = new SubtitleReader();
        Out o = new Out();
        r.output = o;
        // Kind 12 stores every accepted sample in the reader.
        ChannelDispatcher c = new ChannelDispatcher(12, r);
        c.accept(tc(1000));
        // Once seekTimeUs is 5000, the sample at 4000 is stored but not written to the output,
        // while the one at 5000 is written.
        r.seekTimeUs = 5000;
        c.accept(tc(4000));
        c.accept(tc(5000));
        assertEquals(3, r.samples.size());
        assertEquals(List.of(1000L, 5000L), o.times);
        // Sample data is Java serialization of the duration (a long) followed by the cue list.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(r.samples.get(1).data));
        assertEquals(100, in.readLong());
        assertEquals("x", ((SubtitleCue) ((List) in.readObject()).get(0)).text);
        ListBuilder lb = new ListBuilder();
        TimedCues t = tc(1);
        // Kind 0 with a ListBuilder appends the item.
        new ChannelDispatcher(0, lb).accept(t);
        assertEquals(List.of(t), lb.items);
    }

    static CodecDetails codec(String mime, boolean adaptive) {
        CodecDetails c = new CodecDetails();
        c.mimeType = mime;
        c.maxWidth = 1920;
        c.maxHeight = 1080;
        c.adaptive = adaptive;
        return c;
    }

    @Test
    public void matchersAndScaledIndex() {
        View v = new View(RuntimeEnvironment.getApplication());
        ChannelDispatcher m = new ChannelDispatcher(0, new Class[]{TextView.class, ImageView.class});
        // Button is a TextView subclass, so it matches, while a plain View does not.
        assertTrue(m.isInstanceOfAny(new Button(v.getContext())));
        assertFalse(m.isInstanceOfAny(v));
        FormatInfo f = new FormatInfo();
        f.sampleMimeType = "video/avc";
        f.width = 1280;
        f.height = 720;
        ChannelDispatcher s = new ChannelDispatcher(0, f);
        // A 1280x720 AVC format matches an adaptive AVC codec with a 1920x1080 limit. The
        // non-adaptive codec, the HEVC codec and a 4000-wide format all give 0.
        assertEquals(1, s.matches(codec("video/avc", true)));
        assertEquals(0, s.matches(codec("video/avc", false)));
        assertEquals(0, s.matches(codec("video/hevc", true)));
        f.width = 4000;
        assertEquals(0, s.matches(codec("video/avc", true)));
        FormatInfo dv = new FormatInfo();
        dv.sampleMimeType = "video/dolby-vision";
        dv.codecs = "dvhe.05.06";
        // A Dolby Vision format with codecs dvhe.05.06 matches an HEVC codec.
        assertEquals(1, new ChannelDispatcher(0, dv).matches(codec("video/hevc", true)));
        StreamMetadata sm = new StreamMetadata();
        sm.sampleRate = 44100;
        sm.totalSamples = 1000;
        ChannelDispatcher t = new ChannelDispatcher(0, sm);
        // 10000 us at 44100 Hz gives 10000 * 44100 / 1000000 = 441. 1 s would be 44100, clamped to
        // totalSamples - 1 = 999, and negative times clamp to 0.
        assertEquals(441, t.scaledIndex(10000));
        assertEquals(999, t.scaledIndex(1000000));
        assertEquals(0, t.scaledIndex(-1000000));
    }

    static TimedEntry entry(long... ts) { TimedEntry e = new TimedEntry(); e.timestamps = ts; return e; }

    @Test
    public void registerEntryKeepsFirstPerTimestamp() {
        PluginHandler h = new PluginHandler(28);
        TimedEntry a = entry(5, 9), b = entry(5), c = entry(7);
        h.registerEntry(a);
        h.registerEntry(b);
        h.registerEntry(entry());
        h.registerEntry(c);
        // Each entry is keyed by its first timestamp. So a takes 5 and its 9 is never used, b is
        // skipped because 5 is taken, and the empty entry adds nothing.
        assertEquals(Map.of(5L, a, 7L, c), h.target);
    }
}
