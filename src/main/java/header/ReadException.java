/*
 * Thrown when a read runs past the end of the data; it always carries the same message.
 */
package header;

import java.io.IOException;

public class ReadException extends IOException {
    public ReadException() {
        super("Unexpectedly reached end of a file");
    }
}
