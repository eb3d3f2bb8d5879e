/*
 * Interface declaring no methods; types implement it only to share the type.
 */
package bridge;

public interface FrameListener {
}
