/*
 * A RandomAccess List that declares sealList, fromIndex and isImmutable for implementers to
 * define.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList<E> extends List<E>, RandomAccess {
    void sealList();
    
    RandomAccessList<E> fromIndex(final int p0);
    
    boolean isImmutable();
}
