/*
 * Both default transformations throw UnsupportedOperationException, so an implementer overrides
 * only the one it supports.
 */
package transcode;

import engine.ImageResource;
import engine.Resource;

public interface Transcoder {
    default Resource wrapResources(Resource resource, options.ImageEncoderOptions options) {
        throw new UnsupportedOperationException();
    }

    default ImageResource transform(ImageResource resource, imageload.ImageEncoderOptions options) {
        throw new UnsupportedOperationException();
    }
}
