/*
 * Two items match only when both are Orders with equal ids.
 */
package ru.quasalor.market.ui.order.main

import ru.quasalor.market.entity.order.Order

internal fun areOrdersEqual(old: Any, new: Any): Boolean =
    old is Order && new is Order && old.id == new.id
