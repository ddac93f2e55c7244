/*
 * Opens reflective access with trySetAccessible, which returns false instead of throwing when the
 * module system refuses it.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

/** The accessor ReflectionAccessor picks on Java 9 and later, where access may be refused. */
final class Java9ReflectionAccessor extends ReflectionAccessor {
  @Override
  public void makeAccessible(AccessibleObject ao) {
    ao.trySetAccessible();
  }
}
