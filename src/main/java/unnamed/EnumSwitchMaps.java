/*
 * Builds two tables at class load that map enum ordinals to small switch case numbers; slots for
 * constants not listed keep the default 0.
 */
package unnamed;

import com.google.protobuf.JavaType;

/** Maps enum ordinals to the case numbers of switch statements over those enums. */
public final class EnumSwitchMaps {
    public static final int[] javaTypeCases;
    public static final int[] collectionTypeCases;

    static {
        javaTypeCases = new int[JavaType.values().length];
        try {
            // Each entry has its own try, so a constant missing from the enum at run time leaves
            // only its slot at 0 and does not fail the whole initializer.
            javaTypeCases[JavaType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[JavaType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[JavaType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        collectionTypeCases = new int[FieldType.values().length];
        try {
            collectionTypeCases[FieldType.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            collectionTypeCases[FieldType.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            collectionTypeCases[FieldType.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
