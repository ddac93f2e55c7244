package unnamed;

/** Marks a collection that keeps primitives unboxed. */
public interface PrimitiveNonBoxingCollection {
}
