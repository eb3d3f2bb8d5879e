package codec;

import media.FormatInfo;

public final class CodecLookup {
    // The type a decoder may declare instead: E-AC3 for E-AC3 JOC, AVC/HEVC for Dolby Vision by codecs.
    public static String alternativeMimeType(FormatInfo f) {
        if ("audio/eac3-joc".equals(f.sampleMimeType)) return "audio/eac3";
        if (!"video/dolby-vision".equals(f.sampleMimeType) || f.codecs == null) return null;
        if (f.codecs.startsWith("dvav") || f.codecs.startsWith("dva1")) return "video/avc";
        return f.codecs.startsWith("dvhe") || f.codecs.startsWith("dvh1") ? "video/hevc" : null;
    }
}
