/*
 * Returns an int judgement for one untyped codec object.
 */
package codec;

public interface CodecScorer {
    int matches(Object codec);
}
