/*
 * Maps a pair of containing message and field number to a protobuf lite extension. A shared empty
 * registry backed by an immutable empty map is published lazily through a volatile field with
 * double-checked locking, and a generated registry is loaded and cached the same way. Keys compare
 * the containing object by identity, not by equals.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistryLite {

    public static volatile ExtensionRegistryLite instance;
    public static volatile ExtensionRegistryLite generatedInstance;
    public static final ExtensionRegistryLite emptyRegistry = new ExtensionRegistryLite(true);
    public final Map<ObjectIntPair, GeneratedMessageLite.GeneratedExtension<?, ?>> extensionsByKey;

    public static final class ObjectIntPair {
        public final Object containingType;
        public final int number;

        public ObjectIntPair(Object containingType, int number) {
            this.containingType = containingType;
            this.number = number;
        }

        @Override
        public final int hashCode() {
            // Mixes the identity hash with the number, e.g. identity hash 2 and number 5 give
            // 2*65535+5 = 131075; large products wrap around in int arithmetic.
            return System.identityHashCode(containingType) * 65535 + number;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof ObjectIntPair)) {
                return false;
            }
            ObjectIntPair other = (ObjectIntPair) obj;
            // Reference comparison matches hashCode's use of the identity hash, so two equal but
            // distinct containing objects form different keys.
            return containingType == other.containingType && number == other.number;
        }
    }

    public static ExtensionRegistryLite getEmptyRegistry() {
        ExtensionRegistryLite result = instance;
        if (result == null) {
            synchronized (ExtensionRegistryLite.class) {
                result = instance;
                if (result == null) {
                    // Assigned inside the lock after a second read, so concurrent first callers
                    // all receive the same emptyRegistry object.
                    instance = result = emptyRegistry;
                }
            }
        }
        return result;
    }

    public static ExtensionRegistryLite getGeneratedRegistry() {
        ExtensionRegistryLite result = generatedInstance;
        if (result != null) {
            return result;
        }
        synchronized (ExtensionRegistryLite.class) {
            result = generatedInstance;
            if (result != null) {
                return result;
            }
            // Stored before the lock is released, so once a non-null registry is loaded, later
            // callers return it at the early checks without loading again.
            result = GeneratedExtensionRegistryLoader.load(ExtensionRegistryLite.class);
            generatedInstance = result;
            return result;
        }
    }

    @SuppressWarnings("unchecked")
    public final <ContainingType extends MessageLite> GeneratedMessageLite.GeneratedExtension<ContainingType, ?> findLiteExtensionByNumber(
            ContainingType containingType, int fieldNumber) {
        // Returns null when no extension is stored for the pair, which is every lookup on the
        // empty registry.
        return (GeneratedMessageLite.GeneratedExtension<ContainingType, ?>) extensionsByKey.get(new ObjectIntPair(containingType, fieldNumber));
    }

    public ExtensionRegistryLite() {
        this.extensionsByKey = new HashMap<>();
    }

    public ExtensionRegistryLite(boolean empty) {
        this.extensionsByKey = Collections.emptyMap();
    }
}
