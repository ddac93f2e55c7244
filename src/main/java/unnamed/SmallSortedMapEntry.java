/*
 * Map entry holding a Comparable key and a changeable value, tied to its owning SmallSortedMap.
 * setValue calls the owner's ensureMutable before replacing the value. Entries sort by key through
 * compareTo. equals and hashCode follow the Map.Entry contract, so an entry equals any other
 * Map.Entry with the same key and value.
 */
package unnamed;

import java.util.Map;

/**
 * Entry of a {@link SmallSortedMap}, ordered by its key.
 */
public final class SmallSortedMapEntry implements Comparable<SmallSortedMapEntry>, Map.Entry<Comparable, Object> {

    public final Comparable key;
    public Object value;
    public final SmallSortedMap owner;

    public SmallSortedMapEntry(SmallSortedMap owner, Map.Entry<Comparable, Object> entry) {
        this(owner, entry.getKey(), entry.getValue());
    }

    public SmallSortedMapEntry(SmallSortedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public Comparable getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        SmallSortedMap.ensureMutable(owner);
        Object oldValue = value;
        value = newValue;
        return oldValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> other = (Map.Entry<?, ?>) o;
        return equalsNullable(this.key, other.getKey())
                && equalsNullable(this.value, other.getValue());
    }

    @Override
    public int hashCode() {
        // XOR of the key and value hashes with null counting as 0, as Map.Entry requires, so equal
        // entries from other map types hash alike.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }

    @Override
    public int compareTo(SmallSortedMapEntry other) {
        // Delegates to the key's own compareTo, so a null key throws NullPointerException here.
        return this.getKey().compareTo(other.getKey());
    }

    /**
     * null equals only null; otherwise the result is a.equals(b).
     */
    public static boolean equalsNullable(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }
}
