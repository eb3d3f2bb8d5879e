/*
 * Session events type that declares no fields or methods.
 */
package session;

public class SessionEvents {
}
