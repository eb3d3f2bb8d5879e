/*
 * Holds only a kind number that is fixed when it is constructed.
 */
package loader;

public class ByteReader {
    public final int kind;

    public ByteReader(int kind) {
        this.kind = kind;
    }
}
