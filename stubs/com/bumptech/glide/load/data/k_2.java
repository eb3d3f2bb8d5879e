// Stand-in for the outside library class com.bumptech.glide.load.data.k_2 (asset path fetcher; kind 1 opens a stream, else a file descriptor).
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;
import java.io.IOException;

public class k_2 implements e_2 {
    public final AssetManager assets;
    public final String path;
    public final int kind;

    public k_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public Object open() throws IOException {
        return kind == 1 ? assets.open(path) : assets.openFd(path);
    }
}
