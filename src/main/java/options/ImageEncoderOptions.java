/*
 * Options type handed to transcoders; it declares no fields at all.
 */
package options;

public class ImageEncoderOptions {
}
