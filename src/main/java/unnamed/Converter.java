package unnamed;

/** Encodes a value of type T into a context of type C (firebase-encoders' Encoder is package-private). */
public interface Converter<T, C> {
}
