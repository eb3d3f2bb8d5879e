/*
 * An empty settings type with no fields or behavior of its own.
 */
package crypto;

public class CipherSettings {
}
