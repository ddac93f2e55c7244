package unnamed;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {

  /**
   * Always throws, so elements cannot be removed through this iterator.
   */
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object next() {
    // Every subclass is a ComputingIterator, which supplies the next element.
    return ((ComputingIterator) this).computeNext();
  }
}
