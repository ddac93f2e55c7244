package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import java.lang.reflect.Type;

/**
 * Converts an object of type {@code T} into a serialized element.
 */
public interface TypeSerializer<T> {

    /**
     * typeOfSrc can be a parameterized Type, which src's runtime class cannot express.
     */
    JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);

}
