package unnamed;

/** The object a BooleanCallback reports a check of. */
public interface CheckedObject {
}
