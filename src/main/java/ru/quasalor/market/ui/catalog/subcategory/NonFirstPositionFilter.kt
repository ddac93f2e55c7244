package ru.quasalor.market.ui.catalog.subcategory

import unnamed.ConditionalDividerDecoration

/**
 * Lets ConditionalDividerDecoration skip position 0, so no divider is drawn above the first row.
 */
internal object NonFirstPositionFilter : ConditionalDividerDecoration.Condition {
    override fun shouldDraw(position: Int): Boolean {
        return position > 0
    }
}
