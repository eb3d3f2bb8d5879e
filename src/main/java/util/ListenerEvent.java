/*
 * Delivers one event by acting on the listener it is given.
 */
package util;

public interface ListenerEvent {
    void apply(Object listener);
}
