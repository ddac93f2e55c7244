/*
 * Any use of an instance in a hash-based collection, an equality check or string concatenation
 * fails at once, because those paths reach the overridden methods below.
 */
package unnamed;

/**
 * Stub whose members all throw {@link NoSuchMethodError}.
 */
public final class DefaultInstanceStub extends MessageBase {

    public static EventOrBuilder getDefaultInstance() {
        throw new NoSuchMethodError();
    }

    @Override
    public int hashCode() {
        throw new NoSuchMethodError();
    }

    @Override
    public boolean equals(Object other) {
        throw new NoSuchMethodError();
    }

    @Override
    public String toString() {
        throw new NoSuchMethodError();
    }
}
