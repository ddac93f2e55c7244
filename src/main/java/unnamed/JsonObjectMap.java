package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * JsonObjectMap: A class representing an object type in json. An object is a
 * container of key-value pairs. Note, only one value can be associated with a
 * key at any time.
 */
public final class JsonObjectMap extends JsonNode {
    /**
     * Null values are never stored; put swaps them for the shared null node.
     */
    public final MemberMap<String, JsonNode> members = new MemberMap<String, JsonNode>();

    public void put(String property, JsonNode value) {
        // Storing JsonNullNode keeps an explicit null distinct from a missing key.
        members.put(property, value == null ? JsonNullNode.INSTANCE : value);
    }

    public Set<Map.Entry<String, JsonNode>> entrySet() {
        return members.entrySet();
    }

  /**
   * Returns null for a missing key; a value of another node type makes the cast throw
   * ClassCastException.
   */
  public JsonMemberNode getMember(String memberName) {
    return (JsonMemberNode) members.get(memberName);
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
