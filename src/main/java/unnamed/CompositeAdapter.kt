/*
 * RecyclerView adapter that hands item rendering to the AdapterDelegates passed in and diffs list
 * updates with its own item callback. Only ProductShort items can match by id, and content
 * equality uses equals. Callers replace the contents through setData and read items by position.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ru.quasalor.market.entity.catalog.ProductShort

class CompositeAdapter(vararg delegate: AdapterDelegate<List<Any>>) :
    DelegatingAdapter(object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Any other item type never matches, so on each update it is treated as removed and
            // reinserted.
            return oldItem is ProductShort &&
                newItem is ProductShort && oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: Any, newItem: Any): Any {
            // A fresh non-null object is returned as the payload for every changed item.
            return Any()
        }
    }) {

    init {
        setItems(mutableListOf())

        for (item in delegate) {
            delegatesManager.addDelegate(item)
        }
    }


    fun setData(data: List<Any>) {
        // Copying means later changes to the caller's list do not alter the adapter's items.
        val list = ArrayList<Any>()
        list.addAll(data)

        setItems(list)
    }

    fun getItem(position: Int): Any {
        return getItems()[position]
    }
}
