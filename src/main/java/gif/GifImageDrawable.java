package gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

// A GIF drawable holding the encoded GIF bytes (frames are not animated here).
public class GifImageDrawable extends Drawable {
    public final byte[] data;

    public GifImageDrawable(byte[] data) {
        this.data = data;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
