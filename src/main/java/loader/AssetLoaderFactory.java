/*
 * Opens an asset by its path through the given AssetManager.
 */
package loader;

import android.content.res.AssetManager;

public interface AssetLoaderFactory {
    com.bumptech.glide.load.data.e_2 openAsset(AssetManager assetManager, String path);
}
