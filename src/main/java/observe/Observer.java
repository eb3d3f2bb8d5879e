/*
 * Marker interface with no methods, serving only as a shared type.
 */
package observe;

public interface Observer {
}
