/*
 * An empty options type that is passed to FileEncoder.writeStream.
 */
package encoding;

public class ImageEncoderOptions {
}
