package drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import engine.ImageResource;
import engine.Resource;

// Wraps a bitmap resource as a BitmapDrawable resource (a new drawable on each get).
public class DrawableResource implements ImageResource {
    public final Resources resources;
    public final Resource bitmapResource;

    public DrawableResource(Resources resources, Resource bitmapResource) {
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    @Override
    public Object get() {
        return new BitmapDrawable(resources, (Bitmap) bitmapResource.get());
    }
}
