/*
 * Wraps one value that may be null, where null means absent. hasValue and its aliases isPresent,
 * hasResponse and hasSelected all test the same field for non-null. value, getValue, get,
 * getResponse, getSelected and invoke all return that same field. Serialization works only if the
 * held value is serializable too.
 */
package unnamed;

import java.io.Serializable;

/**
 * A value that may be absent, handed to presenters through named bindings and streams.
 */
public final class FilterResponseSource<T> implements Serializable {
    private final T value;

    private FilterResponseSource(T value) {
        this.value = value;
    }

    /**
     * of(null) gives an instance that behaves exactly like empty(): hasValue is false and every
     * getter returns null.
     */
    public static <T> FilterResponseSource<T> of(T value) {
        return new FilterResponseSource<>(value);
    }

    public static <T> FilterResponseSource<T> empty() {
        return new FilterResponseSource<>(null);
    }

    public boolean hasValue() {
        return value != null;
    }

    public boolean isPresent() {
        return hasValue();
    }

    public boolean hasResponse() {
        return hasValue();
    }

    public boolean hasSelected() {
        return hasValue();
    }

    public T value() {
        return value;
    }

    public T getValue() {
        return value;
    }

    public T get() {
        return value;
    }

    public T getResponse() {
        return value;
    }

    public T getSelected() {
        return value;
    }

    public T invoke() {
        return value;
    }
}
