/*
 * Caches the first successful result of a delegate supplier behind double-checked locking on a
 * volatile flag; the cached fields are transient, so a deserialized copy starts uninitialized.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MemoizedSupplier<T> implements Provider2<T>, Serializable {
  public final Provider2<T> delegate;
  public transient volatile boolean initialized;
  // "value" does not need to be volatile; visibility piggy-backs
  // on volatile read of "initialized".
  @NullableDecl public transient T value;

  public MemoizedSupplier(Provider2<T> delegate) {
    Objects.requireNonNull(delegate);
    this.delegate = delegate;
  }

  @Override
  public T get() {
    // A 2-field variant of Double Checked Locking.
    if (!initialized) {
      synchronized (this) {
        // The second check under the lock keeps racing threads from calling the delegate twice; if
        // delegate.get throws, initialized stays false and a later call retries.
        if (!initialized) {
          T t = delegate.get();
          value = t;
          initialized = true;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public String toString() {
    Object delegate1;
    if (initialized) {
      String s = String.valueOf(value);
      // 25 is the 24-character prefix plus the closing bracket; 19 below is the 18-character
      // prefix plus one.
      delegate1 = (new StringBuilder(25+s.length() )).append("<supplier that returned ").append(s).append(">").toString();
    } else {
      delegate1 = delegate;
    }
    String s3 = String.valueOf(delegate1);
    return (new StringBuilder(19+s3.length())).append("Suppliers.memoize(").append(s3).append(")").toString();
  }

}
