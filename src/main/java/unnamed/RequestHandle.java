package unnamed;

/** A request a RequestFactory created. */
public interface RequestHandle {
}
