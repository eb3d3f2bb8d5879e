/*
 * Mutable counters of dropped and rendered buffers, both starting at zero.
 */
package player;

public class DecoderStats {
    public int droppedBuffers, renderedBuffers;
}
