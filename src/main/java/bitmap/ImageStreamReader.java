/*
 * Source of image bytes that can load data, decode a bitmap, report the header's image type and
 * rewind for another pass.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.bumptech.glide.load.ImageHeaderParser;
import java.io.IOException;

public interface ImageStreamReader {
    int loadData() throws IOException;

    Bitmap decodeBitmap(BitmapFactory.Options options);

    void rewind();

    ImageHeaderParser.ImageType getImageType() throws IOException;
}
