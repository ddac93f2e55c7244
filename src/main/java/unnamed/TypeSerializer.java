package unnamed;

import java.lang.reflect.Type;

/**
 * Converts an object of type {@code T} into a serialized element.
 */
public interface TypeSerializer<T> {

    /**
     * typeOfSrc can be a parameterized Type, which src's runtime class cannot express.
     */
    SerializedElement serialize(T src, Type typeOfSrc, SerializationContext context);

}
