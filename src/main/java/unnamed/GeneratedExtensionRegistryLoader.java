/*
 * Uses java.util.ServiceLoader to look up the first registered provider of the given registry
 * type.
 */
package unnamed;

import java.util.Iterator;
import java.util.ServiceLoader;

/** Finds the registry of generated extensions that is registered as a service, or null (protobuf's own loader is package-private). */
final class GeneratedExtensionRegistryLoader {
    private GeneratedExtensionRegistryLoader() {
    }

    static <T extends ExtensionRegistryLite> T load(Class<T> type) {
        // Searching with the type's own class loader finds the providers visible where that type
        // was loaded.
        Iterator<T> found = ServiceLoader.load(type, type.getClassLoader()).iterator();
        // With several providers only the first one found is used, and with none the result is
        // null, which callers must handle.
        return found.hasNext() ? found.next() : null;
    }
}
