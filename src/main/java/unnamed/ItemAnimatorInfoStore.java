/*
 * Tracks, per RecyclerView view holder, the item-animator info captured before and after a layout
 * pass, plus a lookup from long keys to holders. Each holder maps to a pooled InfoRecord whose
 * flag bits record which of appear, disappear, pre and post info were set. The record methods and
 * setDisappeared create a record on first use and OR in their bit. popInfo hands back one piece of
 * info and pools the record once neither the pre nor the post bit remains. process drains every
 * record, chooses a Callback method from its flag combination, recycles the record and leaves the
 * map empty.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;
import androidx.recyclerview.widget.RecyclerView;

public
class ItemAnimatorInfoStore
{
	/**
	 * Distinct powers of two, so any mix can be tested with masks; for example PRE|POST is 12.
	 */
	private static final int FLAG_DISAPPEARED = 1;
	private static final int FLAG_APPEAR = 2;
	private static final int FLAG_PRE = 4;
	private static final int FLAG_POST = 8;

	public
	final SimpleArrayMap<RecyclerView.ViewHolder, InfoRecord> records = new SimpleArrayMap<>();

	/**
	 * Maps a long key to a holder; putKeyedHolder overwrites any holder already stored under that
	 * key.
	 */
	public
	final LongSparseArray<RecyclerView.ViewHolder> keyedHolders = new LongSparseArray<>();

	public static
	class InfoRecord
	{
		public int flags;
		public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
		public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;
		/**
		 * The pool is static, so it is shared by every store; SimplePool keeps at most 20 released
		 * records, and obtain creates a new record when the pool is empty.
		 */
		public static Pool<InfoRecord> pool = new SimplePool<>(20);

		public static
		InfoRecord
		obtain()
		{
			InfoRecord record = pool.acquire();

			return record == null ? new InfoRecord() : record;
		}

		public static
		void
		recycle(InfoRecord recordInfo)
		{
			// Reset before release, so a reused record starts with no flags and no info
			// references.
			recordInfo.flags = 0;
			recordInfo.preInfo = null;
			recordInfo.postInfo = null;
			pool.release(recordInfo);
		}

		public static
		void
		clearPool()
		{
			// Acquires and discards every pooled record until the pool is empty.
			while (pool.acquire() != null)
			{

			}
		}

		private
		InfoRecord()
		{

		}
	}

	public void
	clear()
	{
		// Drops the entries without recycling their records into the pool.
		records.clear();
		keyedHolders.clear();
	}

	public void
	recordPreLayoutInfo(RecyclerView.ViewHolder holder,
						RecyclerView.ItemAnimator.ItemHolderInfo info)
	{
		InfoRecord record = records.get(holder);

		if (record == null)
		{
			record = InfoRecord.obtain();
			records.put(holder, record);
		}

		record.preInfo = info;
		record.flags |= FLAG_PRE;
	}

	public boolean
	isDisappeared(RecyclerView.ViewHolder vh)
	{
		InfoRecord record = records.get(vh);

		return (record != null) && ((record.flags & FLAG_DISAPPEARED) != 0);
	}

	public RecyclerView.ItemAnimator.ItemHolderInfo
	popPreLayoutInfo(RecyclerView.ViewHolder vh)
	{
		return popInfo(vh, FLAG_PRE);
	}

	public RecyclerView.ItemAnimator.ItemHolderInfo
	popPostLayoutInfo(RecyclerView.ViewHolder vh)
	{
		return popInfo(vh, FLAG_POST);
	}

	public final
	RecyclerView.ItemAnimator.ItemHolderInfo
	popInfo(RecyclerView.ViewHolder vh,
			int flag)
	{
		// The index is kept so that removeAt below can reuse it without a second lookup.
		final int index = records.indexOfKey(vh);

		if (index < 0)
		{
			return null;
		}

		final InfoRecord record = records.valueAt(index);

		if (record != null &&
			(record.flags & flag) != 0)
		{
			// The bit is cleared before the info is read, so a second pop for the same flag
			// returns null.
			record.flags &= ~flag;
			final RecyclerView.ItemAnimator.ItemHolderInfo
				info;

			if (flag == FLAG_PRE)
			{
				info = record.preInfo;
			} else if (flag == FLAG_POST)
			{
				info = record.postInfo;
			} else
			{
				throw new IllegalArgumentException("Must provide flag PRE or POST");
			}


			// Example: flags PRE|POST (12) popped for PRE leaves 8, so the record stays; popping
			// POST next leaves 0, and the record is removed and pooled. A remaining APPEAR or
			// DISAPPEARED bit does not keep the record.
			if ((record.flags & (FLAG_PRE | FLAG_POST)) == 0)
			{
				records.removeAt(index);
				InfoRecord.recycle(record);
			}

			return info;
		}

		return null;
	}

	public void
	putKeyedHolder(long key, RecyclerView.ViewHolder holder)
	{
		keyedHolders.put(key, holder);
	}

	public void
	removeHolder(RecyclerView.ViewHolder viewHolder)
	{
		// Scans from the end and removes only the first entry found whose value is this exact
		// holder instance.
		for (int index = keyedHolders.size() - 1;
			 index >= 0; index--)
		{
			if (viewHolder == keyedHolders.valueAt(index))
			{
				keyedHolders.removeAt(index);

				break;
			}
		}

		// The removed record goes back to the pool, so it must not be used after this call.
		final InfoRecord record = records.remove(viewHolder);

		if (record != null)
		{
			InfoRecord.recycle(record);
		}
	}

	public void
	clearAll()
	{
		// Only drains the shared pool; tracked records and keyed holders are left untouched,
		// unlike clear.
		InfoRecord.clearPool();
	}

	public void
	recordAppearInfo(RecyclerView.ViewHolder holder,
					 RecyclerView.ItemAnimator.ItemHolderInfo info)
	{
		InfoRecord record = records.get(holder);

		if (record == null)
		{
			record = InfoRecord.obtain();

			records.put(holder, record);
		}

		// Appear info is stored in preInfo without setting FLAG_PRE, so popPreLayoutInfo and
		// isPreLayout ignore it unless recordPreLayoutInfo also runs.
		record.flags |= FLAG_APPEAR;
		record.preInfo = info;
	}

	public void
	recordPostLayoutInfo(RecyclerView.ViewHolder holder,
						 RecyclerView.ItemAnimator.ItemHolderInfo info)
	{
		InfoRecord record = records.get(holder);

		if (record == null)
		{
			record = InfoRecord.obtain();

			records.put(holder, record);
		}

		record.postInfo = info;
		record.flags |= FLAG_POST;
	}

	public RecyclerView.ViewHolder
	getKeyedHolder(long key)
	{
		return keyedHolders.get(key);
	}

	public void
	setDisappeared(RecyclerView.ViewHolder wd)
	{
		InfoRecord record = records.get(wd);

		if (record == null)
		{
			record = InfoRecord.obtain();
			records.put(wd, record);
		}

		record.flags |= FLAG_DISAPPEARED;
	}

	public boolean
	isPreLayout(RecyclerView.ViewHolder viewHolder)
	{
		final InfoRecord record = records.get(viewHolder);

		return (record != null) && ((record.flags & FLAG_PRE) != 0);
	}

	public void
	clearDisappeared(RecyclerView.ViewHolder viewHolder)
	{
		final InfoRecord record = records.get(viewHolder);

		// A holder with no record is ignored; no new record is created for it.
		if (record == null) return;

		record.flags &= ~FLAG_DISAPPEARED;
	}

	public void
	removeDisappeared(RecyclerView.ViewHolder wd)
	{
		clearDisappeared(wd);
	}

	public void
	process(Callback callback)
	{
		// Iterates backwards, so removeAt at the current index does not shift records that are
		// still to be visited.
		for (int index = records.size() - 1;
			 index >= 0; index--)
		{
			final RecyclerView.ViewHolder viewHolder = records.keyAt(index);
			final InfoRecord record = records.removeAt(index);

			// Branch order matters because the first matching combination wins.
			// DISAPPEARED|PRE|POST (13) takes the disappeared branch, not processPersistent.
			// APPEAR|PRE|POST (14) goes to processAppeared. APPEAR alone (2) matches no branch and
			// is only recycled.
			if ((record.flags & (FLAG_DISAPPEARED | FLAG_APPEAR)) == (FLAG_DISAPPEARED | FLAG_APPEAR))
			{
				callback.unused(viewHolder);
			} else if ((record.flags & FLAG_DISAPPEARED) != 0)
			{
				final
				RecyclerView.ItemAnimator.ItemHolderInfo preInfo = record.preInfo;

				if (preInfo == null)
				{
					// disappeared without pre-layout info: nothing to animate
					callback.unused(viewHolder);
				} else
				{
					final
					RecyclerView.ItemAnimator.ItemHolderInfo postInfo = record.postInfo;
					callback.processDisappeared(viewHolder, preInfo, postInfo);
				}
			} else if ((record.flags & (FLAG_APPEAR | FLAG_PRE | FLAG_POST)) == (FLAG_APPEAR | FLAG_PRE | FLAG_POST))
			{
				final RecyclerView.ItemAnimator.ItemHolderInfo preInfo = record.preInfo;
				final RecyclerView.ItemAnimator.ItemHolderInfo postInfo = record.postInfo;
				callback.processAppeared(viewHolder, preInfo, postInfo);
			} else if ((record.flags & (FLAG_PRE | FLAG_POST)) == (FLAG_PRE | FLAG_POST))
			{
				final RecyclerView.ItemAnimator.ItemHolderInfo preInfo = record.preInfo;
				final RecyclerView.ItemAnimator.ItemHolderInfo postInfo = record.postInfo;
				callback.processPersistent(viewHolder, preInfo, postInfo);
			} else if ((record.flags & FLAG_PRE) != 0)
			{
				final RecyclerView.ItemAnimator.ItemHolderInfo preInfo = record.preInfo;
				callback.processDisappeared(viewHolder, preInfo, null);
			} else if ((record.flags & FLAG_POST) != 0)
			{
				// POST without PRE; preInfo still holds any info from recordAppearInfo and is null
				// otherwise, so APPEAR|POST (10) passes its appear info here.
				final RecyclerView.ItemAnimator.ItemHolderInfo preInfo = record.preInfo;
				final RecyclerView.ItemAnimator.ItemHolderInfo postInfo = record.postInfo;
				callback.processAppeared(viewHolder, preInfo, postInfo);
			}

			// Every removed record is recycled, including records that matched no branch.
			InfoRecord.recycle(record);
		}
	}

	/**
	 * Receives each record's outcome from process.
	 */
	public interface Callback
	{
		void processDisappeared(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

		void processAppeared(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

		void processPersistent(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

		void unused(RecyclerView.ViewHolder viewHolder);
	}
}
