/*
 * Tests image helpers: resizing and re-encoding into the cache directory, big-endian reads from a
 * ByteBuffer, stream copies through a pooled buffer, pooled object reuse, header parsing over one
 * stream and drawable-to-resource transforms. Each subject is built through constructor overloads
 * of PlatformAdapter, PluginHandler or AuthDispatcher, picked by argument type. The results show
 * which behavior each overload gives.
 */
package images;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import app.bridge.PluginHandler;
import app.dispatch.PlatformAdapter;
import auth.task.AuthDispatcher;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.i_2;
import com.bumptech.glide.load.data.k_2;
import com.xiaomi.push.service.g0_2;
import engine.ImageResource;
import engine.JobFactory;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Reports PNG and orientation 6 only when skip is false and the first byte read is 0x89.
     * Otherwise it answers UNKNOWN or -1. In imageHeaders the skip=true parser declines first, so
     * the second parser passing proves the stream is reset before each parser reads.
     */
    static class P implements ImageHeaderParser {
        final boolean skip;
        P(boolean skip) { this.skip = skip; }
        public ImageType getType(InputStream is) throws IOException { return is.read() == 0x89 && !skip ? ImageType.PNG : ImageType.UNKNOWN; }
        public int getOrientation(InputStream is, bytes.BytePool p) throws IOException { return is.read() == 0x89 && !skip ? 6 : -1; }
    }

    /**
     * A poolable item whose StateVerifier.released flag lets objectPool see each acquire and
     * release.
     */
    static class Item implements pooling.PoolableObject {
        final StateVerifier v = new StateVerifier();
        public StateVerifier getStateVerifier() { return v; }
    }

    /**
     * Compresses a blank bitmap of the given size and config at quality 90 and returns the encoded
     * bytes.
     */
    static byte[] encode(int w, int h, Bitmap.Config c, Bitmap.CompressFormat f) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, c).compress(f, 90, out);
        return out.toByteArray();
    }

    /**
     * Returns the file's first byte as 0..255. 0x89 starts a PNG and 0xFF starts a JPEG.
     */
    static int first(File f) throws IOException {
        return Files.readAllBytes(f.toPath())[0] & 0xFF;
    }

    /**
     * Decodes only the bounds, so dimensions are read without allocating pixels.
     */
    int[] size(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return new int[] {o.outWidth, o.outHeight};
    }

    /**
     * Shadow that records inSampleSize from the most recent full decode. Bounds-only decodes are
     * skipped so that size() calls don't overwrite it. The field is static, so it holds the last
     * value across calls.
     */
    @Implements(BitmapFactory.class)
    public static class Sampling extends ShadowBitmapFactory {
        static int inSampleSize;

        @Implementation
        protected static Bitmap decodeFile(String path, BitmapFactory.Options o) {
            if (!o.inJustDecodeBounds) inSampleSize = o.inSampleSize;
            return ShadowBitmapFactory.decodeFile(path, o);
        }
    }

    @Test
    @Config(shadows = Sampling.class)
    public void resizeImage() throws Exception {
        // With invalid data disallowed, the shadow won't produce a bitmap for bytes that are not
        // an image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File src = tmp.newFile("a.jpg");
        Files.write(src.toPath(), encode(400, 300, Bitmap.Config.RGB_565, Bitmap.CompressFormat.JPEG));
        PlatformAdapter a = new PlatformAdapter(ctx);
        String scaled = new File(ctx.getCacheDir(), "scaled_a.jpg").getPath();
        // A 400x300 source fitted into 100x100 scales by min(100/400, 100/300) = 0.25, giving
        // 100x75. The decode used a sample size of 400/100 = 4.
        assertEquals(scaled, a.resizeImage(src.getPath(), 100.0, 100.0, 80));
        assertArrayEquals(new int[] {100, 75}, size(scaled));
        assertEquals(4, Sampling.inSampleSize);
        // With only the height given, the scale is 100/300, so the width is 400/3 = 133.3,
        // truncated to 133.
        assertEquals(scaled, a.resizeImage(src.getPath(), null, 100.0, 80));
        assertArrayEquals(new int[] {133, 100}, size(scaled));
        // With no bounds and quality 100 the source path comes back unchanged, so no copy is made.
        assertEquals(src.getPath(), a.resizeImage(src.getPath(), null, null, 100));
        String missing = tmp.getRoot() + "/none.jpg";
        // A path that does not exist is returned as is rather than failing.
        assertEquals(missing, a.resizeImage(missing, 100.0, 100.0, 80));
        Bitmap alpha = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The output is named "scaled_" plus the given name in the cache directory. This ARGB
        // bitmap named .png starts with the PNG byte.
        File png = a.saveScaledBitmap(alpha, 40.0, 30.0, 80, "b.png");
        assertEquals(new File(ctx.getCacheDir(), "scaled_b.png"), png);
        assertEquals(0x89, first(png));
        // The RGB_565 bitmap named .jpg comes out as JPEG bytes at the requested 20x15.
        File jpg = a.saveScaledBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565), 20.0, 15.0, 80, "c.jpg");
        assertEquals(0xFF, first(jpg));
        assertArrayEquals(new int[] {20, 15}, size(jpg.getPath()));
    }

    @Test
    public void byteReading() throws Exception {
        // Two big-endian bytes, an unsigned 0xFF, then five bytes for read and skip.
        ByteBuffer buf = ByteBuffer.wrap(new byte[] {0x12, 0x34, (byte) 0xFF, 1, 2, 3, 4, 5});
        PlatformAdapter a = new PlatformAdapter(buf);
        // 0x12 and 0x34 combine big-endian into 0x1234.
        assertEquals(0x1234, a.getUInt16());
        assertEquals(255, a.getUInt8());
        byte[] b = new byte[4];
        // Reads 2 bytes into b (values 1 and 2), leaving 3, 4 and 5.
        assertEquals(2, a.read(b, 2));
        assertEquals(2, b[1]);
        // Skipping 2 consumes 3 and 4. The next skip of 10 finds only 1 byte left and reports 1.
        assertEquals(2, a.skip(2));
        assertEquals(1, a.skip(10));
        // At the end, read returns -1 while getUInt8 throws ReadException.
        assertEquals(-1, a.read(b, 4));
        assertThrows(header.ReadException.class, a::getUInt8);
        // With one byte left, getUInt16 throws, but it has already consumed that byte, so nothing
        // remains.
        buf.position(7);
        assertThrows(header.ReadException.class, a::getUInt16);
        assertEquals(0, buf.remaining());
        // rewindBuffer returns the same buffer with its position reset to 0.
        assertSame(buf, new PluginHandler(0, buf).rewindBuffer());
        assertEquals(0, buf.position());
    }

    @Test
    public void writeStream() throws Exception {
        // The pool is seeded with one 64 KiB array so the test can tell whether writeStream
        // borrows it and gives it back.
        support.BytePool pool = new support.BytePool();
        byte[] mine = new byte[65536];
        pool.put(mine);
        PlatformAdapter a = new PlatformAdapter(pool);
        File f = tmp.newFile("out");
        byte[] data = new byte[100000];
        data[99999] = 7;
        // 100000 bytes need more than one fill of the 65536-byte buffer. The final 7 shows the
        // tail was written.
        assertTrue(a.writeStream(new ByteArrayInputStream(data), f, null));
        assertArrayEquals(data, Files.readAllBytes(f.toPath()));
        // The borrowed array is back in the pool after a successful copy.
        assertSame(mine, pool.get(65536, byte[].class));
        pool.put(mine);
        InputStream bad = new InputStream() { public int read() throws IOException { throw new IOException(); } };
        // A stream whose read throws gives false. So does a directory as the target.
        assertFalse(a.writeStream(bad, f, null));
        assertFalse(a.writeStream(new ByteArrayInputStream(data), tmp.getRoot(), null));
        // After both failures the array was returned exactly once. The first get finds it and the
        // second gets a new array.
        assertSame(mine, pool.get(65536, byte[].class));
        assertNotSame(mine, pool.get(65536, byte[].class));
    }

    @Test
    public void objectPool() {
        // Capacity 1, so a second released object cannot be kept.
        pools.SimpleObjectPool pool = new pools.SimpleObjectPool(1);
        int[] resets = {0};
        // Items come from Item::new on acquire, and the counter records each reset made on
        // release.
        AuthDispatcher d = new AuthDispatcher(pool, Item::new, o -> resets[0]++);
        Item x = (Item) d.acquire();
        assertFalse(x.v.released);
        // Release marks the item released and runs the reset. The next acquire hands back the same
        // instance, marked live again.
        assertTrue(d.release(x));
        assertTrue(x.v.released);
        assertEquals(1, resets[0]);
        assertSame(x, d.acquire());
        assertFalse(x.v.released);
        d.release(x);
        // A second item doesn't fit the full pool, so release returns false. The reset still runs,
        // bringing the count to 3.
        assertFalse(d.release(new Item()));
        assertEquals(3, resets[0]);
    }

    @Test
    public void imageHeaders() throws Exception {
        bytes.BytePool bp = new bytes.BytePool();
        i_2 in = new i_2(new ByteArrayInputStream(encode(40, 30, Bitmap.Config.ARGB_8888, Bitmap.CompressFormat.PNG)), bp);
        AuthDispatcher d = new AuthDispatcher(in, bp, Arrays.asList(new P(true), new P(false)));
        // Five bytes are read ahead of each call. The results show each call starts again at the
        // beginning of the stream.
        in.b.read(new byte[5]);
        // The first parser declines, so the PNG type comes from the second.
        assertEquals(ImageHeaderParser.ImageType.PNG, d.getImageType());
        in.b.read(new byte[5]);
        // loadData answers with the orientation from the parser that recognizes the data, here 6.
        assertEquals(6, d.loadData());
        in.b.read(new byte[5]);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        d.decodeBitmap(o);
        assertEquals(40, o.outWidth);
        assertEquals(30, o.outHeight);
        // After rewind, markLimit equals the length of buf.
        d.rewind();
        assertEquals(in.b.buf.length, in.b.markLimit);
    }

    @Test
    public void transform() {
        Bitmap bmp = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // transform yields the bitmap of a BitmapDrawable and the bytes of a GifImageDrawable. It
        // yields null for a BitmapDrawable without a bitmap and for other drawables such as
        // ColorDrawable.
        AuthDispatcher d = new AuthDispatcher(new bitmappool.ReusableBitmapPool(), new g0_2(), new transcode.GifTranscoder());
        assertSame(bmp, d.transform(() -> new BitmapDrawable(ctx.getResources(), bmp), null).get());
        assertNull(d.transform(() -> new BitmapDrawable(ctx.getResources(), (Bitmap) null), null));
        byte[] gif = {'G', 'I', 'F'};
        assertSame(gif, d.transform(() -> new gif.GifImageDrawable(gif), null).get());
        assertNull(d.transform(() -> new ColorDrawable(0), null));
        // wrapResources returns null for a null resource and otherwise wraps the bitmap in a
        // BitmapDrawable.
        PluginHandler h = new PluginHandler(0, ctx.getResources());
        assertNull(h.wrapResources(null, null));
        assertSame(bmp, ((BitmapDrawable) h.wrapResources(() -> bmp, null).get()).getBitmap());
        widget.ValueBundle v = new widget.ValueBundle();
        v.first = new executor.TaskExecutor();
        v.seventh = new pools.SimpleObjectPool(1);
        // createState builds a JobFactory from the bundle's first and seventh fields.
        JobFactory jf = (JobFactory) new PluginHandler(0, v).createState();
        assertSame(v.first, jf.diskCache);
        assertSame(v.seventh, jf.pool);
        AssetManager am = ctx.getAssets();
        PluginHandler ah = new PluginHandler(0, am);
        // The loader keeps the AssetManager and the handler itself as its factory. openAsset keeps
        // the path with kind 1.
        loader.AssetLoader l = (loader.AssetLoader) ah.createLoader(null);
        assertSame(am, l.assets);
        assertSame(ah, l.factory);
        k_2 k = (k_2) ah.openAsset(am, "x.png");
        assertEquals("x.png", k.path);
        assertEquals(1, k.kind);
        loader.ByteReader r = new loader.ByteReader(0);
        // The decoder holds the given reader and also reports kind 1.
        loader.StreamDecoder s = (loader.StreamDecoder) new PlatformAdapter(r).createDecoder(null);
        assertSame(r, s.reader);
        assertEquals(1, s.kind);
    }
}
