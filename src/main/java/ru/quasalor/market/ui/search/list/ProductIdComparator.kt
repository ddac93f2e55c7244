/*
 * Tells whether two search list entries stand for the same product; SearchListFragment passes it
 * to its ItemAdapter.
 */
package ru.quasalor.market.ui.search.list

import ru.quasalor.market.entity.catalog.ProductShort

object ProductIdComparator : Function2<Any, Any, Boolean> {

    override fun invoke(p1: Any, p2: Any): Boolean {
        return isSameItem(p1, p2)
    }

    fun isSameItem(item1: Any, item2: Any): Boolean {
        // Both items must be ProductShort with the same id, so any other pair gives false, even
        // two equal non-product entries.
        return item1 is ProductShort && item2 is ProductShort && item1.id == item2.id
    }

}
