/*
 * Array-backed list that grows by half its length plus one when full, and checks indexes against
 * count rather than the array length. Every mutator calls checkMutable first and increments
 * modCount after changing state.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableArrayList<E> extends AbstractProtobufList<E> implements RandomAccess {

  /**
   * Only slots 0 to count-1 hold elements; later slots are spare capacity.
   */
  public E[] elements;

  public int count;

  /**
   * Sealed once at class load; emptyList casts this one shared instance to any element type.
   */
  public static final GrowableArrayList<Object> EMPTY_LIST = new GrowableArrayList<Object>(new Object[0], 0);
  static {
    EMPTY_LIST.sealList();
  }

  @SuppressWarnings("unchecked")
  public static <E> GrowableArrayList<E> emptyList() {
    return (GrowableArrayList<E>) EMPTY_LIST;
  }

  public GrowableArrayList() {
    this((E[]) new Object[10], 0);
  }

  /**
   * Uses the given array as storage without copying it, so count must not exceed elements.length.
   */
  public GrowableArrayList(E[] elements, int count) {
    this.elements = elements;
    this.count = count;
  }

  @Override
  public boolean add(E element) {
    checkMutable();
    if (count == elements.length) {

      // The new length is count*3/2+1, e.g. 10 grows to 16, and 0 grows to 1, so an empty array
      // can still grow.
      elements = Arrays.copyOf(elements, count * 3 / 2 + 1);
    }

    elements[count++] = element;
    modCount++;
    return true;
  }

  @Override
  public void add(int index, E element) {
    checkMutable();
    if (index < 0 || index > count) {
      throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
    }

    // With spare room the tail shifts right in place; otherwise the head and tail are copied into
    // a larger array, leaving slot index free.
    if (count < elements.length) {

      System.arraycopy(elements, index, elements, index + 1, count - index);
    } else {

      E[] newArray = (E[]) new Object[count * 3 / 2 + 1];
      System.arraycopy(elements, 0, newArray, 0, index);
      System.arraycopy(elements, index, newArray, index + 1, count - index);
      elements = newArray;
    }

    elements[index] = element;
    count++;
    modCount++;
  }

  @Override
  public E get(int index) {
    ensureIndexInRange(index);
    return elements[index];
  }

  @Override
  public E remove(int index) {
    checkMutable();
    ensureIndexInRange(index);
    E value = elements[index];
    if (index < count - 1) {
      System.arraycopy(elements, index + 1, elements, index, count - index - 1);
    }
    count--;
    modCount++;
    return value;
  }

  @Override
  public E set(int index, E element) {
    checkMutable();
    ensureIndexInRange(index);
    E toReturn = elements[index];
    elements[index] = element;
    modCount++;
    return toReturn;
  }

  @Override
  public int size() {
    return count;
  }

  public void ensureIndexInRange(int index) {
    if (index < 0 || index >= count) {
      throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
    }
  }

  public String makeOutOfBoundsExceptionMessage(int index) {
    return "Index:" + index + ", Size:" + count;
  }

  @Override
  public RandomAccessList mutableCopyWithCapacity(int capacity) {
    // Arrays.copyOf pads the slots beyond the old length with null.
    if (capacity < count) {
      throw new IllegalArgumentException();
    }
    E[] newElements = Arrays.copyOf(elements, capacity);
    return new GrowableArrayList<E>(newElements, count);
  }
}
