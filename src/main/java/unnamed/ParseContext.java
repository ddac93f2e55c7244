/*
 * Mutable holder for a tag, an object value and a long value, plus a fixed extension registry that
 * defaults to the empty registry and must not be null.
 */
package unnamed;


public final class ParseContext {

  public int tag;
  public Object objectValue;
  public long value;

  public final ExtensionRegistryLite extensionRegistry;

  public ParseContext() {
    extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
  }

  public ParseContext(ExtensionRegistryLite extensionRegistry) {
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    this.extensionRegistry = extensionRegistry;
  }
}
