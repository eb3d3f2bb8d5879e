/*
 * Shared singleton codec that takes all of its encoding from SystemCodec.
 */
package launcher;

public class PigeonCodec extends messaging.SystemCodec {
    public static final PigeonCodec INSTANCE = new PigeonCodec();
}
