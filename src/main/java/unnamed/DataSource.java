/*
 * Tags where loaded data came from; cache hits report RESOURCE_DISK_CACHE.
 */
package unnamed;

public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
