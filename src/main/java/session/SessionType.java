/*
 * Enumeration of session kinds; NONE is its one constant.
 */
package session;

public enum SessionType { NONE }
