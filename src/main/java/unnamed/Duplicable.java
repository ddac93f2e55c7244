/*
 * Marker combining MessageLiteOrBuilder with Cloneable; declares no members.
 */
package unnamed;

public interface Duplicable extends MessageLiteOrBuilder, Cloneable {
}
