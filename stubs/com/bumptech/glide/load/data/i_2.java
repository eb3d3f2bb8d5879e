// Stand-in for the outside library class com.bumptech.glide.load.data.i_2 (input stream rewinder: the buffered stream in b, marked at its start).
package com.bumptech.glide.load.data;

import bitmap.BufferedImageStream;
import bytes.BytePool;
import java.io.InputStream;

public class i_2 {
    public final BufferedImageStream b;

    public i_2(InputStream is, BytePool pool) {
        b = new BufferedImageStream(is, pool);
        b.mark(5242880);
    }
}
