// Stand-in for the outside library class com.bumptech.glide.load.data.e_2 (a data fetcher).
package com.bumptech.glide.load.data;

import java.io.IOException;

public interface e_2 {
    Object open() throws IOException;
}
