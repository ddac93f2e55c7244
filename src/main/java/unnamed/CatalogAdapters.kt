/*
 * Builds list adapters from delegates. DelegatingAdapter asks AdapterDelegatesManager for a view
 * type, which is the index of the first delegate that claims the item, and uses that index again
 * to create and bind holders. New lists are swapped in and diffed with DiffUtil through each
 * adapter's item callback. ItemAdapter adds paging, and the decoration classes reserve and draw
 * dividers.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.Category

/** The delegates of an adapter: the first that claims an item draws it. */
class AdapterDelegatesManager {
    private val delegates = mutableListOf<AdapterDelegate<List<Any>>>()

    fun addDelegate(delegate: AdapterDelegate<List<Any>>) = apply { delegates.add(delegate) }

    /**
     * Example: with delegates [item, progress], a ProgressItem position gives 1. If no delegate
     * claims the item the result is -1, and get(-1) throws IndexOutOfBoundsException when a holder
     * is created.
     */
    fun getItemViewType(items: List<Any>, position: Int) = delegates.indexOfFirst { it.isForViewType(items, position) }

    operator fun get(viewType: Int) = delegates[viewType]
}

/** A list adapter over delegates; new items are compared with [diff]. */
open class DelegatingAdapter(private val diff: DiffUtil.ItemCallback<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val delegatesManager = AdapterDelegatesManager()
    private var items: List<Any> = emptyList()

    fun getItems(): List<Any> = items

    fun setItems(newItems: List<Any>) {
        val old = items
        // The new list is stored before dispatchUpdatesTo so the notifications already see the new
        // item count. The list is kept by reference, so callers must not mutate it afterwards.
        items = newItems
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(o: Int, n: Int) = diff.areItemsTheSame(old[o], newItems[n])
            override fun areContentsTheSame(o: Int, n: Int) = diff.areContentsTheSame(old[o], newItems[n])
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegatesManager.getItemViewType(items, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegatesManager[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager[getItemViewType(position)].onBindViewHolder(items, position, holder, mutableListOf())
}

private class SameItemCallback(private val sameItem: (Any, Any) -> Boolean) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = sameItem(oldItem, newItem)
    /**
     * Contents are compared with equals, so a row is rebound only when its item differs from the
     * old one at the matched position.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}

/** A paged list: a progress row at the end while a page loads, [loadMore] when the last row shows. */
class ItemAdapter(
    private val loadMore: () -> Unit,
    sameItem: (Any, Any) -> Boolean,
    delegate: AdapterDelegate<List<Any>>
) : DelegatingAdapter(SameItemCallback { a, b -> a === ProgressItem && b === ProgressItem || sameItem(a, b) }) {
    // Holds the caller's items without the progress row; ProgressItem is appended only while
    // progress is true. sameItem may also receive ProgressItem paired with a real item, so it must
    // accept any type.
    private var data: List<Any> = emptyList()
    private var progress = false
    private var fullData = false

    init {
        delegatesManager.addDelegate(delegate).addDelegate(ProgressDelegate())
    }

    fun getItem(position: Int): Any = getItems()[position]

    fun setItems(items: List<Any>, fullData: Boolean) {
        data = items
        this.fullData = fullData
        // This calls the inherited one-argument setItems. Calling that directly would bypass data
        // and fullData, and the next setProgress would restore the earlier list.
        setItems(if (progress) items + ProgressItem else items)
    }

    fun setProgress(show: Boolean) {
        progress = show
        setItems(data, fullData)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Example: 20 items, fullData false, no progress: binding position 19 calls loadMore. Once
        // the caller sets progress, the last row is the progress row, and no further call happens
        // until progress is cleared.
        if (!fullData && !progress && position == itemCount - 1) loadMore()
    }

    private object ProgressItem

    private class ProgressDelegate : AdapterDelegate<List<Any>>() {
        override fun isForViewType(items: List<Any>, position: Int) = items[position] === ProgressItem
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_progress)) {}
        override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) = Unit
    }
}

/**
 * Items are cast to Category, so every item must be one; rows count as the same item when their
 * ids match.
 */
class CategoryAdapter(delegate: CategoryDelegate) : DelegatingAdapter(SameItemCallback { a, b -> (a as Category).id == (b as Category).id }) {
    init {
        delegatesManager.addDelegate(delegate)
    }
}

class ImagesAdapter(itemDelegate: StringDelegate) : DelegatingAdapter(SameItemCallback { a, b -> a == b }) {
    init {
        delegatesManager.addDelegate(itemDelegate)
    }
}

/** A divider above each row whose position meets [predicate]. */
class ConditionalDividerDecoration(private val predicate: Condition, private val drawable: Drawable) : RecyclerView.ItemDecoration() {
    fun interface Condition {
        fun shouldDraw(position: Int): Boolean
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The position may be -1 for a view being removed, so the predicate must accept it.
        if (predicate.shouldDraw(parent.getChildAdapterPosition(view))) outRect.top = drawable.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.filter { predicate.shouldDraw(parent.getChildAdapterPosition(it)) }.forEach {
            // Draws in the space reserved by getItemOffsets, spanning the left to the right
            // padding and ending at the child's top edge.
            drawable.setBounds(parent.paddingLeft, it.top - drawable.intrinsicHeight, parent.width - parent.paddingRight, it.top)
            drawable.draw(c)
        }
    }
}

/** A thin grey line. */
class ListDivider(context: Context) : ColorDrawable(ContextCompat.getColor(context, R.color.default_progress_background)) {
    override fun getIntrinsicHeight() = 1.toPx()
}
