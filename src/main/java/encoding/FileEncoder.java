/*
 * Writes a data object to a file using the given options, and returns whether the write succeeded.
 */
package encoding;

import java.io.File;

public interface FileEncoder {
    boolean writeStream(Object data, File file, ImageEncoderOptions options);
}
