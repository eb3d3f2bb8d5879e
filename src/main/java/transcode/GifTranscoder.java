package transcode;

import engine.ImageResource;
import gif.GifImageDrawable;
import imageload.ImageEncoderOptions;

// Turns a GIF drawable resource into a resource of its GIF bytes.
public class GifTranscoder implements Transcoder {
    @Override
    public ImageResource transform(ImageResource resource, ImageEncoderOptions options) {
        byte[] data = ((GifImageDrawable) resource.get()).data;
        return () -> data;
    }
}
