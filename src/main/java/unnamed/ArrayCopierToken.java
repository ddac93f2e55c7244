package unnamed;

/** The marker argument of ArrayCopier's second constructor. */
public final class ArrayCopierToken {
}
