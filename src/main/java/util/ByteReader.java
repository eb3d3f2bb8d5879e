/*
 * Reads unsigned bytes, shorts and ints from a byte array by advancing a shared position, most
 * significant byte first; reading past the end throws from the array access.
 */
package util;

// A byte array read front to back, big-endian.
public class ByteReader {
    public final byte[] data;
    public int position;
    public final int limit;

    public ByteReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Java evaluates the left read first, so bytes 0x12 then 0x34 give 0x1234.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    /**
     * Bytes 00 00 01 00 give 256; when the first byte has its top bit set, the shift makes the int
     * negative.
     */
    public int readInt() {
        return readUnsignedShort() << 16 | readUnsignedShort();
    }

    public void skipBytes(int n) {
        position += n;
    }

    public void readBytes(byte[] out, int offset, int length) {
        System.arraycopy(data, position, out, offset, length);
        position += length;
    }
}
