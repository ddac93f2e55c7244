/*
 * Wraps a map entry whose values are LazyField holders, passing key reads straight through and
 * routing value writes to the holder.
 */
package unnamed;

import java.util.Map;

/**
 * Entry implementation that defers access to the underlying value.
 */
public final class LazyEntry<K> implements Map.Entry<K, Object> {
  public Map.Entry<K, LazyField> entry;

  public LazyEntry(Map.Entry<K, LazyField> entry) {
    this.entry = entry;
  }

  @Override
  public final K getKey() {
    return entry.getKey();
  }

  @Override
  public final Object getValue() {
    LazyField f = entry.getValue();
    if (f == null) {
      return null;
    }
    LazyField.e();
    throw null;
  }

  /**
   * Hands back the holder itself, with no conversion of its content.
   */
  public final LazyField getField() {
    return entry.getValue();
  }

  @Override
  public final Object setValue(Object newValue) {
    // A null newValue also fails this instanceof check and gets the same IllegalArgumentException.
    if (!(newValue instanceof MessageLite)) {
      throw new IllegalArgumentException(
          "LazyField now only used for MessageSet, "
              + "and the value of MessageSet must be an instance of MessageLite");
    }
    return entry.getValue().setValue((MessageLite) newValue);
  }
}
