package unnamed;

public final class ParseContext {

  /**
   * tag, value and objectValue are public mutable fields that callers overwrite between reads.
   */
  public int tag;
  public Object objectValue;
  public long value;

  public final te0 extensionRegistry;

  public ParseContext() {
    extensionRegistry = te0.a();
  }

  /**
   * A null registry is rejected at once rather than when it is first used.
   */
  public ParseContext(te0 extensionRegistry) {
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    this.extensionRegistry = extensionRegistry;
  }
}
