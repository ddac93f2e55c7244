/*
 * Writes boolean and string JSON values; each call returns a writer, so calls can be chained.
 */
package unnamed;

import java.io.IOException;

public interface JsonValueWriter {
    JsonValueWriter add(boolean value) throws IOException;

    JsonValueWriter writeString(String value) throws IOException;
}
