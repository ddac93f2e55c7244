/*
 * Adds a one-way lock to AbstractList: after sealList, ensureIsMutable throws
 * UnsupportedOperationException, and nothing sets isMutable back to true.
 */
package unnamed;

import java.util.AbstractList;

/** A list that can be sealed against changes (protobuf's AbstractProtobufList is package-private). */
public abstract class AbstractProtobufList<E> extends AbstractList<E> {
    private boolean isMutable = true;

    public void sealList() {
        isMutable = false;
    }

    public void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
