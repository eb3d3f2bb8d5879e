/*
 * Yields a value through get; DrawableResource reads a bitmap from one.
 */
package engine;

public interface Resource {
    Object get();
}
