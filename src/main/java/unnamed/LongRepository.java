/*
 * Fixes RandomAccessList to Long elements; declares no members of its own.
 */
package unnamed;

public interface LongRepository extends RandomAccessList<Long> {
}
