package unnamed;

/** Base {@link Parser} for lite messages; loads the empty extension registry on first use. */
public class AbstractParser<MessageType extends MessageLite> implements Parser<MessageType> {
  static {
    // Runs once when the class loads, so the shared empty registry exists before parsing.
    ExtensionRegistryLite.getEmptyRegistry();
  }
}
