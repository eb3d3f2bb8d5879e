/*
 * Pool contract: acquire takes an object out, release puts one back and reports whether it was
 * accepted.
 */
package pools;

public interface ObjectPool extends pool.ObjectPool {
    Object acquire();

    boolean release(Object obj);
}
