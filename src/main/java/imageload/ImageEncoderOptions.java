/*
 * An empty options type with no fields.
 */
package imageload;

public class ImageEncoderOptions {
}
