/*
 * Empty class with no members; only its type is used.
 */
package chunk;

public class DataChannel {
}
