/*
 * Defines the abstract operations for the extension fields of a message type. These cover parsing
 * extensions from raw input or a field reader, computing an entry's serialized size, writing an
 * entry, and getting, checking or clearing a message's extension set. Subclasses supply all
 * behavior, and T links the extension set to its descriptor type.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public abstract class ExtensionSchema<T extends bf0<T>> {
   public abstract int computeEntrySize(Map.Entry<?, ?> entry);

   public abstract ze0<T> getExtensions(Object message);

   public abstract Object parseExtension(te0 extensionRegistry, rg0 defaultInstance, int number);

   public abstract <UT, UB> UB parseUnknownField(fh0 reader, Object unknownFields, te0 extensionRegistry, ze0<T> extensions, UB currentObject, xh0<UT, UB> unknownFieldSchema) throws IOException;

   public abstract void parseExtensionFromInput(yd0 data, Object message, te0 extensionRegistry, ze0<T> extensions) throws IOException;

   public abstract void parseExtensionFromReader(fh0 reader, Object message, te0 extensionRegistry, ze0<T> extensions) throws IOException;

   public abstract void writeEntry(ri0 writer, Map.Entry<?, ?> extension) throws IOException;

   public abstract boolean hasExtension(rg0 message);

   public abstract ze0<T> getExtensionsFrom(Object message);

   public abstract void clearExtensions(Object message);
}
