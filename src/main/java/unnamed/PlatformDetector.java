/*
 * Decides once, at class load, whether the code runs on a real Android runtime: the runtime's
 * memory class must load and the Robolectric class must not. A class lookup that fails for any
 * reason gives null.
 */
package unnamed;

public final class PlatformDetector {
   public static final Class<?> MEMORY_CLASS = loadClass("libcore.io.Memory");
   public static final boolean IS_ROBOLECTRIC = loadClass("org.robolectric.Robolectric") != null;

   public static boolean isAndroid() {
      return MEMORY_CLASS != null && !IS_ROBOLECTRIC;
   }

   public static Class<?> getMemoryClass() {
      return MEMORY_CLASS;
   }

   @SuppressWarnings("unchecked")
   public static <T> Class<T> loadClass(String className) {
      try {
         return (Class<T>) Class.forName(className);
      } catch (Throwable e) {
         return null;
      }
   }
}
