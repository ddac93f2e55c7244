package unnamed;

/**
 * Declares one predicate that accepts or rejects an int position.
 */
public interface ValueChecker {

  boolean accepts(int position);

}
