package unnamed;

import java.io.IOException;

/**
 * Writes named values into the current dictionary or array object. Each method returns a
 * KeyValueWriter so calls can be chained, and any of them may throw IOException. Only boolean,
 * int, long and Object have their own methods here.
 */
public interface KeyValueWriter {
    /**
     * Add a property with a {@code boolean} value to the current dictionary or array object.
     *
     * @param property property to be added
     * @return {@link KeyValueWriter} object for method chaining
     * @throws IOException if an I/O error occurs
     */
    KeyValueWriter add(String property, boolean value) throws IOException;

    /**
     * Add a property with an {@code int} value to the current dictionary or array object.
     *
     * @param property property to be added
     * @return {@link KeyValueWriter} object for method chaining
     * @throws IOException if an I/O error occurs
     */
    KeyValueWriter addInt(String property, int value) throws IOException;

    /**
     * Add a property with an {@code long} value to the current dictionary or array object.
     *
     * @param property property to be added
     * @return {@link KeyValueWriter} object for method chaining
     * @throws IOException if an I/O error occurs
     */
    KeyValueWriter addLong(String property, long value) throws IOException;

    /**
     * Add an object property to the current dictionary or array object.
     *
     * @param property property to be added
     * @return {@link KeyValueWriter} object for method chaining
     * @throws IOException if an I/O error occurs
     */
    KeyValueWriter addObject(String property, Object value) throws IOException;
}
