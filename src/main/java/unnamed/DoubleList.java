/*
 * Declares a list of doubles whose one operation returns a mutable copy sized for the given
 * capacity.
 */
package unnamed;

/** A list of doubles that can copy itself with more room (protobuf's Internal.DoubleList, less the accessors DoubleArrayList lacks). */
public interface DoubleList {
    DoubleList mutableCopyWithCapacity(int capacity);
}
