/*
 * Adapter identity rule: items match only when both are ProductShort with equal ids.
 */
package ru.quasalor.market.ui.favorite.main

import ru.quasalor.market.entity.catalog.ProductShort

internal fun areIdsEqual(oldItem: Any, newItem: Any): Boolean {
    return (oldItem is ProductShort && newItem is ProductShort)
        && oldItem.id == newItem.id
}
