/*
 * Converter specialization that fixes the second type argument to KeyValueWriter and adds no
 * members.
 */
package unnamed;

public interface ValueAdapter<T> extends Converter<T, KeyValueWriter>
{
}
