/*
 * Lazily created, process-wide registry holding a set of VersionedName listeners.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ObserverRegistry {

    public static volatile ObserverRegistry instance;

    public final Set<VersionedName> listeners = new HashSet<>();

    public Set<VersionedName> getListeners() {
        synchronized (listeners) {
            return Collections.unmodifiableSet(listeners);
        }
    }

    public static ObserverRegistry getInstance() {
        // Double-checked locking: the volatile field makes an instance set inside the lock visible
        // to threads that skip the lock, and the second check stops two threads from both creating
        // one.
        if (instance == null) {
            synchronized (ObserverRegistry.class) {
                if (instance == null) {
                    instance = new ObserverRegistry();
                }
            }
        }
        return instance;
    }
}
