/*
 * Channel-level name for the messaging result interface, declaring nothing new.
 */
package channel;

public interface MethodResult extends messaging.MethodResult {
}
