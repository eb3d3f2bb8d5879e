/*
 * Reads unsigned bytes and shorts from header data, where reading past the end throws
 * ReadException, and also offers bulk reads and skips.
 */
package header;

public interface HeaderReader {
    short getUInt8() throws ReadException;

    int getUInt16() throws ReadException;

    int read(byte[] b, int len);

    long skip(long byteCount);
}
