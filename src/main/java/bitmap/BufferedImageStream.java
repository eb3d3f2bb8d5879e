/*
 * Reads through a pooled 65536-byte buffer with mark and reset support. When the buffer runs out,
 * fill refills it, sliding or growing it to keep the marked bytes while the mark is within its
 * limit. The buffer goes back to the pool on close.
 */
package bitmap;

import bytes.BytePool;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

// A buffered stream (like BufferedInputStream) with a pooled buffer; the mark limit can be widened from outside.
public class BufferedImageStream extends InputStream {
    public volatile byte[] buf;
    /**
     * markPos is -1 when no mark is set, and markLimit never shrinks because mark keeps the larger
     * of the old and new limits.
     */
    public int count, markLimit, markPos = -1, pos;
    private final InputStream in;
    private final BytePool pool;

    public BufferedImageStream(InputStream in, BytePool pool) {
        this.in = in;
        this.pool = pool;
        buf = (byte[]) pool.get(65536, byte[].class);
    }

    // Refills the buffer, keeping the bytes from the mark on while the mark is still valid.
    private int fill() throws IOException {
        byte[] b = buf;
        // With no mark, or once reading has gone past the mark limit, fresh data replaces the
        // buffer and the mark is dropped.
        if (markPos == -1 || pos - markPos >= markLimit) {
            int n = in.read(b);
            // On end of stream or a zero-byte read, pos, count and the mark are left unchanged.
            if (n > 0) {
                markPos = -1;
                pos = 0;
                count = n;
            }
            return n;
        }
        // The buffer grows only when the mark is at the start of a full buffer and the limit needs
        // more room; for example, 65536 bytes with a 100000 limit becomes 100000 bytes, never more
        // than the limit.
        if (markPos == 0 && markLimit > b.length && count == b.length) {
            buf = b = Arrays.copyOf(b, Math.min(b.length * 2, markLimit));
        } else if (markPos > 0) {
            // Otherwise the bytes from the mark on are slid to the front, making room after them.
            System.arraycopy(b, markPos, b, 0, b.length - markPos);
        }
        // pos and the mark are rebased so the mark sits at index 0.
        pos -= markPos;
        count = markPos = 0;
        int n = in.read(b, pos, b.length - pos);
        // If the read returns nothing, count stays at pos, so the bytes already buffered stay
        // readable.
        count = n <= 0 ? pos : pos + n;
        return n;
    }

    @Override
    public synchronized int read() throws IOException {
        if (pos >= count && fill() == -1) return -1;
        // The second check covers a fill that read zero bytes.
        return pos < count ? buf[pos++] & 0xFF : -1;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) return 0;
        if (pos >= count && fill() == -1) return -1;
        int n = Math.min(len, count - pos);
        System.arraycopy(buf, pos, b, off, n);
        pos += n;
        return n;
    }

    @Override
    public synchronized int available() throws IOException {
        // Bytes still in the buffer plus what the wrapped stream reports.
        return count - pos + in.available();
    }

    @Override
    public synchronized void mark(int readLimit) {
        markLimit = Math.max(markLimit, readLimit);
        markPos = pos;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void reset() {
        // Reset fails once fill has dropped the mark after reading past its limit.
        if (markPos == -1) throw new IllegalStateException("Mark has been invalidated, pos: " + pos + " markLimit: " + markLimit);
        pos = markPos;
    }

    @Override
    public void close() throws IOException {
        // The buffer is returned to the pool only once, since buf is nulled after.
        if (buf != null) pool.put(buf);
        buf = null;
        in.close();
    }
}
