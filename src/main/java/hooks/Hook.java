/*
 * Something that can be reset through reset.
 */
package hooks;

public interface Hook {
    void reset();
}
