package unnamed;

public abstract class UnmodifiableIterator implements ElementIterator {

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
