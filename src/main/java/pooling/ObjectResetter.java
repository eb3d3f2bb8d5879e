/*
 * Resets the given object's state so it can be reused.
 */
package pooling;

public interface ObjectResetter {
    void reset(Object obj);
}
