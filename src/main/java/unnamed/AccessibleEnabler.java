package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * A {@code ReflectionAccessor} which enables access to underlying field or method by setting its
 * {@code isAccessible} field to {@code true}.
 */
public final class AccessibleEnabler extends ReflectionAccessor {

  /**
   * Set the given accessible object's {@code isAccessible} flag to {@code true}.
   *
   * @param ao  the accessible object which to be modified.
   */
  @Override
  public void makeAccessible(AccessibleObject ao) {
    // Can throw where security or module rules forbid access; the exception reaches the caller.
    ao.setAccessible(true);
  }
}
