/*
 * Having a single abstract method, it can be implemented by a Java or Kotlin lambda.
 */
package unnamed;

/** Copies a range of a byte array, as ArrayCopier does (protobuf's ByteString.ByteArrayCopier is package-private). */
public interface ArrayCopyOps {
    byte[] copy(byte[] bytes, int start, int size);
}
