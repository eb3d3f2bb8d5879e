// Stand-in for the outside library class com.bumptech.glide.e_2 (image header parser utilities).
package com.bumptech.glide;

import bitmap.BufferedImageStream;
import bytes.BytePool;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import java.io.IOException;
import java.util.List;

public class e_2 {
    // The orientation from the first parser that knows it (-1 if none); the stream is reset after each parser.
    public static int y(List list, BufferedImageStream is, BytePool pool) throws IOException {
        if (is == null) return -1;
        is.mark(5242880);
        for (Object parser : list) {
            try {
                int orientation = ((ImageHeaderParser) parser).getOrientation(is, pool);
                if (orientation != -1) return orientation;
            } finally {
                is.reset();
            }
        }
        return -1;
    }

    // The type from the first parser that knows it (UNKNOWN if none); the stream is reset after each parser.
    public static ImageType B(List list, BufferedImageStream is, BytePool pool) throws IOException {
        if (is == null) return ImageType.UNKNOWN;
        is.mark(5242880);
        for (Object parser : list) {
            try {
                ImageType type = ((ImageHeaderParser) parser).getType(is);
                if (type != ImageType.UNKNOWN) return type;
            } finally {
                is.reset();
            }
        }
        return ImageType.UNKNOWN;
    }
}
