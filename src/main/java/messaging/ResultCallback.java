/*
 * Marker interface with no methods, usable only as a type.
 */
package messaging;

public interface ResultCallback {
}
