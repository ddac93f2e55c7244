/*
 * Extension schema for messages of type gf0.d. A message counts as having extensions only if it is
 * a gf0.d. Its extension set is read from the zzc field, obtained for changes through y, and
 * frozen by markImmutable. findExtension asks the registry for an extension by message and field
 * number.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class GeneratedExtensionSchema extends ExtensionSchemaBase<gf0.c> {
   @Override
   public final boolean hasExtensions(ProtoMessage message) {
      return message instanceof gf0.d;
   }

   /**
    * Casts without checking, so callers must confirm hasExtensions first; a message of any other
    * type throws ClassCastException.
    */
   @Override
   public final ExtensionFieldSet<gf0.c> getExtensions(Object message) {
      gf0.d extendable = (gf0.d) message;
      return extendable.zzc;
   }

   /**
    * Unlike getExtensions, which reads the zzc field directly, this calls y on the message to get
    * the set.
    */
   @Override
   public final ExtensionFieldSet<gf0.c> getMutableExtensions(Object message) {
      gf0.d extendable = (gf0.d) message;
      return extendable.y();
   }

   @Override
   public final void markImmutable(Object message) {
      // Freezes the set from getExtensions, that is the zzc field, not the one y returns.
      ExtensionFieldSet<gf0.c> extensions = this.getExtensions(message);
      extensions.makeImmutable();
   }

   @Override
   public final <UT, UB> UB parseExtension(fh0 reader, Object extension, te0 registry, ExtensionFieldSet<gf0.c> extensions, UB unknownFields, xh0<UT, UB> unknownFieldSchema) throws IOException {
      gf0.f extensionInfo = (gf0.f) extension;
      throw new NoSuchMethodError();
   }

   @Override
   public final int extensionSize(Map.Entry<?, ?> entry) {
      gf0.c descriptor = (gf0.c) entry.getKey();
      throw new NoSuchMethodError();
   }

   @Override
   public final void writeExtension(ri0 writer, Map.Entry<?, ?> entry) throws IOException {
      gf0.c descriptor = (gf0.c) entry.getKey();
      throw new NoSuchMethodError();
   }

   @Override
   public final Object findExtension(te0 registry, ProtoMessage message, int fieldNumber) {
      // Delegates to the registry's b with the message and field number and returns its result
      // unchanged.
      return registry.b(message, fieldNumber);
   }

   @Override
   public final void parseField(fh0 reader, Object extension, te0 registry, ExtensionFieldSet<gf0.c> extensions) throws IOException {
      gf0.f extensionInfo = (gf0.f) extension;
      throw new NoSuchMethodError();
   }

   @Override
   public final void parseLazyField(yd0 bytes, Object extension, te0 registry, ExtensionFieldSet<gf0.c> extensions) throws IOException {
      gf0.f extensionInfo = (gf0.f) extension;
      throw new NoSuchMethodError();
   }
}
