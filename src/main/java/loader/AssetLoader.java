/*
 * Stores a kind number, the AssetManager, and the factory whose openAsset takes that manager and a
 * path; this class declares no loading logic of its own.
 */
package loader;

import android.content.res.AssetManager;

// Loads assets through the fetchers its factory opens.
public class AssetLoader implements ImageDecoder {
    public final int kind;
    public final AssetManager assets;
    public final AssetLoaderFactory factory;

    public AssetLoader(int kind, AssetManager assets, AssetLoaderFactory factory) {
        this.kind = kind;
        this.assets = assets;
        this.factory = factory;
    }
}
