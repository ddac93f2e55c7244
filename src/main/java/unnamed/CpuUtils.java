/*
 * Reports how many processors the Java runtime says are available to this process.
 */
package unnamed;

public final class CpuUtils {
    public static int getCpuCount() {
        final int availableProcessors = Runtime.getRuntime().availableProcessors();
        return availableProcessors;
    }
    
    private CpuUtils() {
    }
}
