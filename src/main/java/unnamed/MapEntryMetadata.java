package unnamed;

/** Key and value types of a map field, as MapSchema.toFieldMap gives them (protobuf's MapEntryLite.Metadata is package-private). */
public final class MapEntryMetadata<K, V> {
}
