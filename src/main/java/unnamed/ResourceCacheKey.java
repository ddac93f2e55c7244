/*
 * The source key, signature, target size, transformation, decoded class and options together
 * identify one cached entry. updateDiskCacheKey feeds all of them into a message digest, and
 * equals and hashCode compare the same fields.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

/** The disk cache key of a transformed resource that ResourceCacheGenerator builds (Glide's own is package-private). */
final class ResourceCacheKey implements Key {
  private final Key sourceKey;
  private final Key signature;
  private final int width;
  private final int height;
  private final Transformation<?> transformation;
  private final Class<?> decodedResourceClass;
  private final Options options;

  ResourceCacheKey(ArrayPool arrayPool, Key sourceKey, Key signature, int width, int height,
      Transformation<?> transformation, Class<?> decodedResourceClass, Options options) {
    this.sourceKey = sourceKey;
    this.signature = signature;
    this.width = width;
    this.height = height;
    this.transformation = transformation;
    this.decodedResourceClass = decodedResourceClass;
    this.options = options;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Width and height go in first, as two big-endian ints in 8 bytes; for example, 100 by 200
    // gives 00 00 00 64 00 00 00 C8. Reordering any of these updates changes every digest, so
    // entries written before the change would no longer be found.
    messageDigest.update(ByteBuffer.allocate(8).putInt(width).putInt(height).array());
    signature.updateDiskCacheKey(messageDigest);
    sourceKey.updateDiskCacheKey(messageDigest);
    // A null transformation adds no bytes. equals and hashCode accept the null as well, through
    // Objects.equals and Objects.hash.
    if (transformation != null) {
      transformation.updateDiskCacheKey(messageDigest);
    }
    options.updateDiskCacheKey(messageDigest);
    // The class name is encoded with Key's CHARSET, so different decoded classes give different
    // digests.
    messageDigest.update(decodedResourceClass.getName().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ResourceCacheKey)) {
      return false;
    }
    ResourceCacheKey other = (ResourceCacheKey) o;
    return width == other.width && height == other.height && sourceKey.equals(other.sourceKey)
        && signature.equals(other.signature) && Objects.equals(transformation, other.transformation)
        && decodedResourceClass.equals(other.decodedResourceClass) && options.equals(other.options);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sourceKey, signature, width, height, transformation, decodedResourceClass, options);
  }
}
