package unnamed;

/** Holds a value of type T, as a RequestFactory makes it. */
public interface Holder<T> {
}
