/*
 * Gives an Iterable of Object whose iterator comes from EmptyIterables.getEmptyIterator().
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
  @Override public final Iterator<Object> iterator() {
    return EmptyIterables.getEmptyIterator();
  }
}
