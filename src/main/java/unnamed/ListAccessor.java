/*
 * Reads and rewrites a List-valued field of a message object at a raw field offset through
 * UnsafeFieldUtil. getMutableList makes sure the stored list can take additions: it replaces an
 * empty or unmodifiable list with a growable one sized by a growth hint and writes the new list
 * back to the field. makeImmutableListAt does the reverse and wraps or seals the stored list.
 * mergeListsAt uses getMutableList to append one message's list to the other message's list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helper class to access a {@link List}.
 */
public final class ListAccessor extends FieldAccessor
{
	/**
	 * Runtime class of an unmodifiable wrapper; a list whose class is this one or a subclass is
	 * treated as already read-only.
	 */
	public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(
		Collections.emptyList())
																.getClass();

	@SuppressWarnings("unchecked")
	public static <E> List<E> getList(Object message, long offset)
	{
		return (List<E>) UnsafeFieldUtil.getObject(message, offset);
	}

	@Override
	public final <L> List<L> mutableListAt(final Object message,
							   final long offset)
	{
		return getMutableList(message, offset, 10);
	}

	@Override
	public final void makeImmutableListAt(final Object message, final long offset)
	{
		List<?> list = (List<?>) UnsafeFieldUtil.getObject(message, offset);

		// A ProtoList is replaced by its copy() result, which is then written back to the field.
		if (list instanceof ProtoList)
		{
			list = ((ProtoList<?>) list).copy();
		}
		else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass()))
		{
			return;
		}
		else if (list instanceof ListMarker && list instanceof RandomAccessList)
		{
			final RandomAccessList<?>
				rpl;
			rpl = (RandomAccessList<?>) list;

			// sealList is called only when isImmutable reports true; in either case the field
			// keeps the same list object.
			if (rpl.isImmutable())
			{
				rpl.sealList();
			}

			return;
		}
		else
		{
			list = Collections.unmodifiableList(list);
		}

		UnsafeFieldUtil.putObject(message, offset, list);
	}

	@SuppressWarnings("unchecked")
	public static <L> List<L> getMutableList(final Object message,
										 final long offset,
										 final int growth
										 )
	{
		// The field must hold a non-null list, because isEmpty is called on it directly.
		List<L> list = getList(message, offset);

		// An empty list is replaced by a fresh one rather than copied; in the ArrayList case the
		// new list has capacity growth, for example 10 from mutableListAt.
		if (list.isEmpty())
		{
			if (list instanceof ProtoList)
			{
				list = new LazyArrayList<>(growth);
			}
			else if (list instanceof ListMarker && list instanceof RandomAccessList)
			{
				list = ((RandomAccessList<L>) list).fromIndex(growth);
			}
			else
			{
				list = new ArrayList<>(growth);
			}

			UnsafeFieldUtil.putObject(message, offset, list);
		}
		else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass()))
		{
			// Example: a read-only list of 3 elements with growth 10 becomes an ArrayList of
			// capacity 13 holding the same 3 elements.
			final List<L> elements = new ArrayList<>(list.size() + growth);
			elements.addAll(list);
			list = elements;
			UnsafeFieldUtil.putObject(message, offset, list);
		}
		else if (list instanceof ReadableCollection)
		{
			final LazyArrayList<L> eProtoList = new LazyArrayList<>(list.size() + growth);
			eProtoList.addAll((ReadableCollection<L>) list);
			list = eProtoList;
			UnsafeFieldUtil.putObject(message, offset, list);
		}
		else if (list instanceof ListMarker && list instanceof RandomAccessList)
		{
			final RandomAccessList<L>
				rpl;
			rpl = (RandomAccessList<L>) list;

			if (! rpl.isImmutable())
			{
				// The replacement comes from fromIndex(size plus growth) only when isImmutable
				// reports false; otherwise the list is returned unchanged.
				list = rpl.fromIndex(list.size() + growth);
				UnsafeFieldUtil.putObject(message, offset, list);
			}
		}

		return list;
	}

	/**
	 * Merges the {@link List} field at the given offset of {@code mine} into the same field
	 * of {@code message}.
	 *
	 * @param message the message being built, which receives the merged list.
	 * @param mine    the message whose list is appended.
	 * @param offset  the location of the field in the message as per {@link
	 *                UnsafeFieldUtil#getObject(Object,long)}.
	 */
	@Override
	public final <E> void mergeListsAt(final Object message, final Object mine, final long offset)
	{
		final List<E> yours = getList(mine, offset);
		// Using the incoming size as the growth hint lets the addAll below fit without resizing.
		final List<E> your_list = getMutableList(message, offset, yours.size());
		final int your_size = your_list.size();
		final int my_size = yours.size();
		// Example: target [a,b] and mine [c] gives target [a,b,c]. If the target list is empty,
		// nothing is copied: the field is set to mine's list object itself, so both messages share
		// it and the list from getMutableList is discarded.
		if (your_size > 0 && my_size > 0)
		{
			your_list.addAll(yours);
		}
		final List<E>
			merged;

		if (your_size > 0)
		{
			merged = your_list;
		}
		else
		{
			merged = yours;
		}
		UnsafeFieldUtil.putObject(message, offset, merged);
	}

	private
	ListAccessor()
	{
		super(null);
	}

	public
	ListAccessor(ListAccessorToken token)
	{
		this();
	}
}
