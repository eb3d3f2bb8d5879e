/*
 * Interface with no methods; JobFactory holds two instances of it.
 */
package engine;

public interface JobListener {
}
