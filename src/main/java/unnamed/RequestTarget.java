package unnamed;

/** Where a RequestFactory's request goes. */
public interface RequestTarget {
}
