package unnamed;

/** Maps enum ordinals to the case numbers of switch statements over those enums. */
public final class EnumSwitchMaps {
    public static final int[] javaTypeCases;
    public static final int[] collectionTypeCases;

    static {
        // Sized by the enum's constant count. Ordinals left unset stay 0, which matches no case.
        javaTypeCases = new int[FieldJavaType.values().length];
        // A constant missing at runtime throws NoSuchFieldError. Catching it leaves that slot at 0
        // instead of failing class initialization.
        try {
            javaTypeCases[FieldJavaType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[FieldJavaType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[FieldJavaType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        collectionTypeCases = new int[FieldCollectionType.values().length];
        try {
            collectionTypeCases[FieldCollectionType.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            collectionTypeCases[FieldCollectionType.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            collectionTypeCases[FieldCollectionType.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
