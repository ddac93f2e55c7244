/*
 * Enumerates three values with no fields or methods of their own.
 */
package unnamed;

public enum ResourceSource {
    SOURCE, 
    TRANSFORMED, 
    NONE;
}
