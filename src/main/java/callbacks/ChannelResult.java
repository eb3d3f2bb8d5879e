/*
 * Result interface adding nothing to the channel method result it extends.
 */
package callbacks;

public interface ChannelResult extends channel.MethodResult {
}
