/*
 * Chooses one reflection-access strategy when the class loads, by Java major version:
 * AccessibleEnabler below 9 and Java9ReflectionAccessor otherwise. getInstance() returns that same
 * instance on every call.
 */
package unnamed;

import com.google.gson.internal.JavaVersion;
import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {

  public static ReflectionAccessor getInstance() {
    return instance;
  }

  public static final ReflectionAccessor instance = JavaVersion.getMajorJavaVersion() < 9
      ? new AccessibleEnabler() : new Java9ReflectionAccessor();

  public abstract void makeAccessible(AccessibleObject ao);
}
