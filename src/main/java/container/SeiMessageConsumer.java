/*
 * Accepts a block of data from a ByteReader together with the time in microseconds it belongs to.
 */
package container;

import util.ByteReader;

public interface SeiMessageConsumer {
    void fillBuffer(long timeUs, ByteReader data);
}
