package unnamed;

/**
 * Filter that indicates whether a {@link ClassAdapter} can be provided for a given class.
 */
public interface ClassFilter {

  /**
   * Returns {@code true} if this filter supports the specified class.
   */
  boolean supports(Class<?> clazz);

  /**
   * Returns the adapter for the given class type.
   */
  ValueHolder getAdapter(Class<?> clazz);

}
