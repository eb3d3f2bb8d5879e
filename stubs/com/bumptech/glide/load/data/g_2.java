// Stand-in for the outside library class com.bumptech.glide.load.data.g_2 (a data rewinder).
package com.bumptech.glide.load.data;

public interface g_2 {
    Object rewindBuffer();
}
