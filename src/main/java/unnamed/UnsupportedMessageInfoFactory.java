/*
 * A ClassFilter that accepts no type: supports always returns false, and getAdapter throws if
 * called anyway.
 */
package unnamed;

public final class UnsupportedMessageInfoFactory implements ClassFilter {
  @Override
  public final boolean supports(Class<?> messageType) {
    return false;
  }

  @Override
  public final ValueHolder getAdapter(Class<?> messageType) {
    throw new IllegalStateException("This should never be called.");
  }
}
