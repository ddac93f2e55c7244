/*
 * Exposes a lite message's initialization check and its default instance for the type.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public interface MessageLiteOrBuilder {

  boolean isInitialized();

  MessageLite getDefaultInstanceForType();
}
