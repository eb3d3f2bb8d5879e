/*
 * Plain holder of a stream's MIME type, codecs, video size and frame rate.
 */
package media;

public class FormatInfo {
    public String sampleMimeType, codecs;
    public int width, height;
    public float frameRate;
}
