/*
 * Allows a divider at every position except 0, the first item.
 */
package ru.quasalor.market.ui.catalog.filter.subcategory

import unnamed.ConditionalDividerDecoration

object NonZeroPositionPredicate : ConditionalDividerDecoration.Condition {
    override fun shouldDraw(position: Int): Boolean = 0 < position
}
