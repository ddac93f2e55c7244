/*
 * Holds shared empty iterator and iterable instances; the getters hand back the same object on
 * each call.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

public final class EmptyIterables {

    public static final Iterator<Object> emptyIterator = Collections.emptyIterator();

    public static Iterator getEmptyIterator() { return emptyIterator; }

    public static final Iterable<Object> emptyIterable = new EmptyIterable();

    @SuppressWarnings("unchecked")
    public static <T> Iterable<T> getEmptyIterable() { return (Iterable<T>)emptyIterable; }
}
