package unnamed;

import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

/** Base {@link Parser} for lite messages; loads the empty extension registry on first use. */
public abstract class AbstractParser<MessageType extends MessageLite> implements Parser<MessageType> {
  static {
    // Runs once when the class loads, so the shared empty registry exists before parsing.
    ExtensionRegistryLite.getEmptyRegistry();
  }
}
