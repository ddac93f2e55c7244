/*
 * A sorted map that holds up to maxArraySize entries in a sorted list and puts any further, larger
 * keys in a TreeMap. Lookups binary-search the list first and then consult the overflow map. The
 * insert and remove paths keep two rules. The overflow map is non-empty only while the list is
 * full. Every overflow key is greater than every list key. The list and overflow map start as
 * shared empty collections and become mutable ones on the first insertion. After makeImmutable,
 * every mutator throws UnsupportedOperationException through checkMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public boolean immutable;
    /**
     * Capacity of the sorted list. Keys whose insertion point falls at or beyond it go to the
     * overflow map.
     */
    public final int maxArraySize;
    public Map<K, V> overflowMap;
    public List<SmallSortedMapEntry> entryList;
    /**
     * Descending view of the same TreeMap, replaced together with overflowMap in
     * ensureOverflowMap.
     */
    public Map<K, V> descendingOverflowMap;
    /**
     * Created on first call to entrySet and then reused.
     */
    public volatile SmallSortedMapEntrySet lazyEntrySet;

    public static <FieldDescriptorType extends GeneratedMessageBase<FieldDescriptorType>> SmallSortedMap<FieldDescriptorType, Object> newFieldMap(int arraySize) {
        return new FieldSmallSortedMap(arraySize);
    }

    public SmallSortedMap(int arraySize) {
        this.maxArraySize = arraySize;
        this.entryList = Collections.emptyList();
        this.overflowMap = Collections.emptyMap();
        this.descendingOverflowMap = Collections.emptyMap();
    }

    public void makeImmutable() {
        if (!immutable) {
            // Empty maps become the shared empty map. Others are wrapped unmodifiable.
            overflowMap = overflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflowMap);
            descendingOverflowMap = descendingOverflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(descendingOverflowMap);
            immutable = true;
        }
    }

    public final boolean isImmutable() {
        return immutable;
    }

    public final int getEntryListSize() {
        return entryList.size();
    }

    public final Entry<K, V> getArrayEntry(int index) {
        return entryList.get(index);
    }

    public final Iterable<Entry<K, V>> getOverflowEntries() {
        return overflowMap.isEmpty() ? EmptyIterables.getEmptyIterable() : overflowMap.entrySet();
    }

    @Override
    public int size() {
        return entryList.size() + overflowMap.size();
    }

    @Override
    public boolean containsKey(Object key) {
        Comparable<Object> comparableKey = (Comparable<Object>) key;
        // Casts the key to K, so a key of another type fails with ClassCastException during the
        // comparison.
        return binarySearchInArray((K) key) >= 0 || overflowMap.containsKey(comparableKey);
    }

    @Override
    public V get(Object key) {
        Comparable<Object> comparableKey = (Comparable<Object>) key;
        int index = binarySearchInArray((K) key);
        // A hit in the list answers directly. Otherwise the key can only be in the overflow map.
        return index >= 0 ? (V) entryList.get(index).getValue() : overflowMap.get(comparableKey);
    }

    public final V putInternal(K comparable, V value) {
        checkMutable();
        int index = binarySearchInArray(comparable);
        if (index >= 0) {
            // An existing key keeps its slot, and setValue returns the old value.
            return (V) entryList.get(index).setValue(value);
        }

        checkMutable();
        if (entryList.isEmpty() && !(entryList instanceof ArrayList)) {
            // The initial empty list cannot be modified, so it is replaced with an ArrayList sized
            // to the capacity.
            entryList = new ArrayList<>(maxArraySize);
        }
        // Decodes the negative search result. For example, with keys [2,5] and capacity 2, putting
        // 7 gives index -3 and insertion point 2, so 7 goes to overflow.
        int insertionIndex = -(index + 1);
        if (insertionIndex >= maxArraySize) {
            return ensureOverflowMap().put(comparable, value);
        }
        // The array is full: move its last entry to the overflow map.
        if (entryList.size() == maxArraySize) {
            SmallSortedMapEntry lastEntry = entryList.remove(maxArraySize - 1);
            ensureOverflowMap().put((K) lastEntry.getKey(), (V) lastEntry.getValue());
        }
        entryList.add(insertionIndex, new SmallSortedMapEntry(this, comparable, value));
        // A new key had no previous value.
        return null;
    }

    @Override
    public void clear() {
        checkMutable();
        if (!entryList.isEmpty()) {
            entryList.clear();
        }
        if (!overflowMap.isEmpty()) {
            overflowMap.clear();
        }
    }

    @Override
    public V remove(Object key) {
        checkMutable();
        Comparable<Object> comparableKey = (Comparable<Object>) key;
        int index = binarySearchInArray((K) key);
        if (index >= 0) {
            return removeArrayEntryAt(index);
        }
        if (overflowMap.isEmpty()) {
            return null;
        }
        return overflowMap.remove(comparableKey);
    }

    public final V removeArrayEntryAt(int index) {
        checkMutable();
        V value = (V) entryList.remove(index).getValue();
        // Refills the freed slot with the smallest overflow key. That key exceeds all remaining
        // list keys, so appending it keeps the list sorted and full.
        if (!overflowMap.isEmpty()) {
            Iterator<Entry<K, V>> it = ensureOverflowMap().entrySet().iterator();
            entryList.add(new SmallSortedMapEntry(this, it.next()));
            it.remove();
        }
        return value;
    }

    // Returns the index of the key, or -(insertion point + 1) when it is absent.
    public final int binarySearchInArray(K comparable) {
        int low = 0;
        int high = entryList.size() - 1;

        if (high >= 0) {
            int compareResult = comparable.compareTo((K) entryList.get(high).getKey());
            if (compareResult > 0) {
                return -(high + 2);
            }
            if (compareResult == 0) {
                return high;
            }
        }

        while (low <= high) {
            int mid = (low + high) / 2;
            int midKeyCompare = comparable.compareTo((K) entryList.get(mid).getKey());
            if (midKeyCompare < 0) {
                high = mid - 1;
            } else if (midKeyCompare <= 0) {
                return mid;
            } else {
                low = mid + 1;
            }
        }
        return -(low + 1);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        if (lazyEntrySet == null) {
            lazyEntrySet = new SmallSortedMapEntrySet(this, null);
        }
        return lazyEntrySet;
    }

    public final void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final SortedMap<K, V> ensureOverflowMap() {
        checkMutable();

        if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
            TreeMap<K, V> mutableTreeMap = new TreeMap<>();
            overflowMap = mutableTreeMap;
            descendingOverflowMap = mutableTreeMap.descendingMap();
        }
        return (SortedMap<K, V>) overflowMap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof SmallSortedMap)) {
            return super.equals(o);
        }

        SmallSortedMap<?, ?> otherMap = (SmallSortedMap<?, ?>) o;
        // Maps of different total size cannot be equal. The walk over the list below is valid only
        // when both maps split their entries the same way.
        int totalSize = size();

        if (totalSize != otherMap.size()) {
            return false;
        }

        int entryListSize = getEntryListSize();

        if (entryListSize != otherMap.getEntryListSize()) {
            // With different list sizes, positions do not line up, so the comparison falls back to
            // the full entry sets.
            return entrySet().equals(otherMap.entrySet());
        }

        for (int i = 0; i < entryListSize; i++) {
            if (!getArrayEntry(i).equals(otherMap.getArrayEntry(i))) {
                return false;
            }
        }

        if (entryListSize != totalSize) {
            return overflowMap.equals(otherMap.overflowMap);
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        int entryListSize = getEntryListSize();

        for (int i = 0; i < entryListSize; i++) {
            // Adds entry hashes, so the result does not depend on whether an entry sits in the
            // list or in the overflow map.
            hashCode += entryList.get(i).hashCode();
        }

        if (overflowMap.size() > 0) {
            hashCode += overflowMap.hashCode();
        }

        return hashCode;
    }

    @Override
    public V put(K key, V value) {
        return putInternal(key, value);
    }

    /**
     * The marker argument is ignored, and it delegates to the capacity constructor.
     */
    public SmallSortedMap(int arraySize, FieldSmallSortedMap marker) {
        this(arraySize);
    }

    public static void ensureMutable(SmallSortedMap smallSortedMap) {
        smallSortedMap.checkMutable();
    }

    public static List getEntryList(SmallSortedMap instance) {
        return instance.entryList;
    }

    public static Map getOverflowMap(SmallSortedMap instance) {
        return instance.overflowMap;
    }

    public static Object removeArrayEntry(SmallSortedMap smallSortedMap, int i) {
        return smallSortedMap.removeArrayEntryAt(i);
    }
}
