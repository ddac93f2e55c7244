package unnamed;

/** Makes objects of type T; RequestFactory is one. */
public interface ObjectFactory<T> {
}
