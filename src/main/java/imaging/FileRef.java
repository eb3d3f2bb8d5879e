/*
 * Immutable wrapper around a file path string.
 */
package imaging;

public class FileRef {
    public final String path;

    public FileRef(String path) {
        this.path = path;
    }
}
