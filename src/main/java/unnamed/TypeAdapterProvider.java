/*
 * Supplies a Gson type adapter for a requested type token.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface TypeAdapterProvider {

    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
