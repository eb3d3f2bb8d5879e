package bitmap;

import android.graphics.Bitmap;
import bitmappool.ReusableBitmapPool;
import engine.Resource;

// A bitmap resource backed by the bitmap pool it came from.
public class PooledBitmapResource implements Resource {
    public final Bitmap bitmap;
    public final ReusableBitmapPool pool;

    public PooledBitmapResource(Bitmap bitmap, ReusableBitmapPool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
