package codec;

import media.FormatInfo;

// One decoder: its MIME type, the largest size and frame rate it decodes, adaptive playback.
public class CodecDetails {
    public String mimeType;
    public int maxWidth, maxHeight;
    public float maxFrameRate;
    public boolean adaptive;

    // The size must fit; checkPerformance also asks for the frame rate.
    public boolean supportsFormat(FormatInfo f, boolean checkPerformance) {
        return f.width <= maxWidth && f.height <= maxHeight && (!checkPerformance || f.frameRate <= maxFrameRate);
    }

    // Only video decoders with adaptive playback switch formats seamlessly.
    public boolean supportsSeamless(FormatInfo f) {
        return adaptive && f.sampleMimeType != null && f.sampleMimeType.startsWith("video/");
    }
}
