/*
 * Operations on map-typed values held as plain Objects: converting, wrapping, unwrapping,
 * combining two values and computing an entry size by field number.
 */
package unnamed;

import java.util.Map;

public interface MapSchema {
    Map<?, ?> toMap(Object value);

    Object unwrap(Object value);

    Object combine(Object first, Object second);

    boolean isMapEntry(Object value);

    Map<?, ?> toMapView(Object value);

    MapEntryMetadata<?, ?> toFieldMap(Object value);

    Object wrap(Object value);

    int computeEntrySize(int fieldNumber, Object map, Object entry);
}
