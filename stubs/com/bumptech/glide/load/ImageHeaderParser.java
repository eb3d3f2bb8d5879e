// Stand-in for the outside library class com.bumptech.glide.load.ImageHeaderParser (reads type and orientation from an image header).
package com.bumptech.glide.load;

import bytes.BytePool;
import java.io.IOException;
import java.io.InputStream;

public interface ImageHeaderParser {
    ImageType getType(InputStream is) throws IOException;

    // -1 when the orientation is unknown.
    int getOrientation(InputStream is, BytePool pool) throws IOException;

    enum ImageType { GIF, JPEG, PNG, PNG_A, WEBP, UNKNOWN }
}
