/*
 * Its one abstract method makes it implementable as a lambda.
 */
package unnamed;

/** An iterator that works out each next element on demand, as UnmodifiableIterator.next asks it to. */
public interface ComputingIterator {
    Object computeNext();
}
