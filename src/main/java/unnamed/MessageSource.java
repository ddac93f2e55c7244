/*
 * Generic over a message type; it declares no methods.
 */
package unnamed;

public interface MessageSource<MessageType> {}
