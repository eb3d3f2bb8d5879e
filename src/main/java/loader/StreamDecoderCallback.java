/*
 * By default both factory methods throw UnsupportedOperationException, so an implementation must
 * override any method it expects to be called.
 */
package loader;

public interface StreamDecoderCallback {
    default ImageDecoder createLoader(DecodeOptions options) {
        throw new UnsupportedOperationException();
    }

    default SourceDecoder createDecoder(DecodeOptions options) {
        throw new UnsupportedOperationException();
    }
}
