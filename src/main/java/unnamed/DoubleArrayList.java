/*
 * List of primitive doubles stored in a double[], where the first size slots hold the elements and
 * the rest is room to grow. Adding one element at a time grows the array to about 1.5 times its
 * length. addAll from another DoubleArrayList copies raw doubles without boxing them. Every method
 * that changes the list first checks that it is mutable, then validates the index and shifts or
 * copies the array.
 */
package unnamed;

import com.google.protobuf.Internal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * Implementation of {@link DoubleList} on top of a primitive array.
 */
public final class DoubleArrayList extends AbstractProtobufList<Double> implements DoubleList,
        RandomAccess, PrimitiveNonBoxingCollection {

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }

        // Shifts the tail left over the removed span; for example, with size 5, removeRange(1, 3)
        // moves elements 3 and 4 into slots 1 and 2 and leaves size 3. Bounds beyond the order
        // check are left to System.arraycopy, which throws IndexOutOfBoundsException.
        System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DoubleArrayList)) {
            return super.equals(o);
        }
        DoubleArrayList other = (DoubleArrayList) o;
        if (size != other.size) {
            return false;
        }

        final double[] arr = other.array;
        for (int i = 0; i < size; i++) {
            // Compares bit patterns, as Double.equals does, so NaN equals NaN and 0.0 differs from
            // -0.0; hashCode uses the same bits, so equal lists hash alike.
            if (Double.doubleToLongBits(array[i]) != Double.doubleToLongBits(arr[i])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Same 31 * h + x scheme as List.hashCode, with each element hashed from its raw bits; an
        // empty list hashes to 1.
        int result = 1;
        for (int i = 0; i < size; i++) {
            long bits = Double.doubleToLongBits(array[i]);
            result = (31 * result) + Internal.hashLong(bits);
        }
        return result;
    }

    @SuppressWarnings("BoxedPrimitiveEquality")
    @Override
    public int indexOf(Object element) {
        if (!(element instanceof Double)) {
            return -1;
        }
        double unboxedElement = (Double) element;
        int numElems = size();
        for (int i = 0; i < numElems; i++) {
            // Primitive == is used here, so a NaN is never found and 0.0 matches -0.0, unlike
            // equals.
            if (array[i] == unboxedElement) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    /**
     * The backing store for the list.
     */
    public double[] array;

    /**
     * The size of the list distinct from the length of the array. That is, it is the number of
     * elements set in the list.
     */
    public int size;

    /**
     * Constructs a new mutable {@code DoubleArrayList} with a capacity of ten.
     */
    public DoubleArrayList() {
        this(new double[10], 0);
    }

    /**
     * Constructs a new {@code DoubleArrayList} backed by the given array and holding
     * {@code size} elements of it.
     */
    public DoubleArrayList(double[] other, int size) {
        // The array is stored as given, not copied, so the caller and the list share it, and size
        // must not exceed its length.
        array = other;
        this.size = size;
    }

    @Override
    public DoubleList mutableCopyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        // Arrays.copyOf fills the extra slots with 0.0 and size stays the same; a capacity below
        // size would cut off live elements, which is why the check above rejects it.
        return new DoubleArrayList(Arrays.copyOf(array, capacity), size);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Double get(int index) {
        ensureIndexInRange(index);
        return array[index];
    }

    public void addDouble(double element) {
        ensureIsMutable();
        // Grows only when the array is full: length 10 becomes 16, and an empty array becomes
        // length 1 because of the +1.
        if (size == array.length) {
            // Resize to 1.5x the size
            int length = ((size * 3) / 2) + 1;
            double[] newArray = new double[length];

            System.arraycopy(array, 0, newArray, 0, size);
            array = newArray;
        }

        // Stores the value at the old size, then increments size.
        array[size++] = element;
    }

    @Override
    public boolean addAll(Collection<? extends Double> collection) {
        ensureIsMutable();
        Objects.requireNonNull(collection);

        // We specialize when adding another DoubleArrayList to avoid boxing elements.
        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }
        DoubleArrayList list = (DoubleArrayList) collection;
        if (list.size == 0) {
            return false;
        }

        // Integer.MAX_VALUE - size is the largest number of elements that can still be added
        // without the int size overflowing.
        int overflow = Integer.MAX_VALUE - size;
        if (overflow < list.size) {
            // We can't actually represent a list this large.
            throw new OutOfMemoryError();
        }

        int newSize = size + list.size;
        if (newSize > array.length) {
            // Grows to exactly the needed length rather than by 1.5x, since the final size is
            // already known.
            array = Arrays.copyOf(array, newSize);
        }

        System.arraycopy(list.array, 0, array, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    public void ensureIndexInRange(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }
    }

    public String makeOutOfBoundsExceptionMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }

    @Override
    public Double set(int index, Double element) {
        // The element is unboxed first, so a null element throws NullPointerException before the
        // mutability and index checks.
        double value = element;
        ensureIsMutable();
        ensureIndexInRange(index);
        double previousValue = array[index];
        array[index] = value;
        return previousValue;
    }

    @Override
    public void add(int index, Double element) {
        double value = element;
        ensureIsMutable();
        // index may equal size, which appends at the end.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }

        // With spare capacity, elements index through size - 1 shift right by one in place. When
        // the array is full, a 1.5x array is built and both parts are copied around the gap in one
        // pass. For example, size 3 and add(1, x) gives length 5, with old slots 1 and 2 moved to
        // slots 2 and 3.
        if (size < array.length) {
            // Shift everything over to make room
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            // Resize to 1.5x the size
            int length = ((size * 3) / 2) + 1;
            double[] newArray = new double[length];

            // Copy the first part directly
            System.arraycopy(array, 0, newArray, 0, index);

            // Copy the rest shifted over by one to make room
            System.arraycopy(array, index, newArray, index + 1, size - index);
            array = newArray;
        }

        array[index] = value;
        size++;
        modCount++;
    }

    @Override
    public Double remove(int index) {
        ensureIsMutable();
        ensureIndexInRange(index);
        double value = array[index];
        // Removing the last element needs no shift; its old value stays in the slot past size
        // until a later add overwrites it.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public boolean add(Double element) {
        addDouble(element);
        return true;
    }

    static {
        new DoubleArrayList(new double[0], 0).sealList();
    }
}
