package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import java.util.Map;
import java.util.Set;

/**
 * JsonObjectMap: A class representing an object type in json. An object is a
 * container of key-value pairs. Note, only one value can be associated with a
 * key at any time.
 */
public final class JsonObjectMap extends JsonElement {
    /**
     * Null values are never stored; put swaps them for the shared null node.
     */
    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<String, JsonElement>();

    @Override
    public JsonObjectMap deepCopy() {
        JsonObjectMap result = new JsonObjectMap();
        for (Map.Entry<String, JsonElement> entry : members.entrySet()) {
            result.put(entry.getKey(), entry.getValue().deepCopy());
        }
        return result;
    }

    public void put(String property, JsonElement value) {
        // Storing JsonNull keeps an explicit null distinct from a missing key.
        members.put(property, value == null ? JsonNull.INSTANCE : value);
    }

    public Set<Map.Entry<String, JsonElement>> entrySet() {
        return members.entrySet();
    }

  /**
   * Returns null for a missing key; a value of another node type makes the cast throw
   * ClassCastException.
   */
  public JsonObject getMember(String memberName) {
    return (JsonObject) members.get(memberName);
  }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the members, so two objects with the same pairs are equal
        // whatever their insertion history.
        return (o == this) || (o instanceof JsonObjectMap
                && ((JsonObjectMap) o).members.equals(members));
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
