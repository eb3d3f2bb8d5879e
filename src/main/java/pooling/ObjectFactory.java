/*
 * Supplies a new object each time it is called.
 */
package pooling;

public interface ObjectFactory {
    Object create();
}
