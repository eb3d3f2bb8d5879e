/*
 * An empty options type that is passed to the factory methods of StreamDecoderCallback.
 */
package loader;

public class DecodeOptions {
}
