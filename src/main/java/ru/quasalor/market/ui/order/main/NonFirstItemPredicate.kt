/*
 * Divider condition that allows drawing at every position except the first.
 */
package ru.quasalor.market.ui.order.main

import unnamed.ConditionalDividerDecoration

object NonFirstItemPredicate : ConditionalDividerDecoration.Condition {

    override fun shouldDraw(position: Int): Boolean = position > 0
}
