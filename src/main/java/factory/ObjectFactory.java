/*
 * Supplies a state object through createState.
 */
package factory;

public interface ObjectFactory {
    Object createState();
}
