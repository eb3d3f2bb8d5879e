/*
 * A checked exception type that carries no extra state.
 */
package media;

public class PlaybackFailure extends Exception {
}
