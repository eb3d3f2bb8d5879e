/*
 * Pairs a kind number with a loader ByteReader and adds no decoding behavior.
 */
package loader;

public class StreamDecoder implements SourceDecoder {
    public final int kind;
    public final ByteReader reader;

    public StreamDecoder(int kind, ByteReader reader) {
        this.kind = kind;
        this.reader = reader;
    }
}
