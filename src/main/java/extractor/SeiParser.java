package extractor;

import util.ByteReader;

// Pulls CEA-608/708 caption bytes (ATSC A/53 cc_data) out of SEI and MPEG-2 user data.
public final class SeiParser {
    private static final int GA94 = 0x47413934;

    public static void consume(long timeUs, ByteReader sei, TrackOutputSink[] outputs) {
        while (sei.bytesLeft() > 1) { // the last byte is rbsp_trailing_bits
            int type = readCoded(sei);
            int size = readCoded(sei);
            int next = sei.position + size;
            if (size == -1 || size > sei.bytesLeft()) {
                next = sei.limit; // malformed (e.g. encrypted) payload: skip the rest
            } else if (type == 4 && size >= 8) { // user_data_registered_itu_t_t35
                int country = sei.readUnsignedByte();
                int provider = sei.readUnsignedShort();
                int userId = provider == 0x31 ? sei.readInt() : 0;
                if (country == 0xB5 && provider == 0x31 && userId == GA94 && sei.readUnsignedByte() == 3) {
                    consumeCcData(timeUs, sei, outputs);
                }
            }
            sei.position = next;
        }
    }

    // MPEG-2 user data: start code 0x1B2, "GA94", user_data_type_code 3, then cc_data.
    public static void consumeUserData(long timeUs, ByteReader data, TrackOutputSink[] outputs) {
        if (data.bytesLeft() < 9) return;
        int startCode = data.readInt();
        int id = data.readInt();
        if (startCode == 0x1B2 && id == GA94 && data.readUnsignedByte() == 3) consumeCcData(timeUs, data, outputs);
    }

    // Payload type and size: bytes summed while they are 0xFF; -1 when the data ends first.
    private static int readCoded(ByteReader r) {
        int value = 0, b;
        do {
            if (r.bytesLeft() == 0) return -1;
            b = r.readUnsignedByte();
            value += b;
        } while (b == 0xFF);
        return value;
    }

    private static void consumeCcData(long timeUs, ByteReader r, TrackOutputSink[] outputs) {
        int first = r.readUnsignedByte();
        if ((first & 0x40) == 0) return; // process_cc_data_flag unset
        int length = (first & 0x1F) * 3; // cc_count triplets
        r.skipBytes(1); // em_data
        int start = r.position;
        for (TrackOutputSink out : outputs) {
            r.position = start;
            out.sampleData(r, length);
            if (timeUs != -9223372036854775807L) out.sampleMetadata(timeUs, 1, length);
        }
    }
}
