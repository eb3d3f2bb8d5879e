/*
 * Plain mutable holder of audio content type, flags and usage values.
 */
package audio;

public class AudioConfig {
    public int contentType, flags, usage;
}
