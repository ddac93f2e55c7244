package ru.quasalor.market.ui.catalog.subcategory

import unnamed.SectionDecoration

/**
 * Lets SectionDecoration skip position 0, so no divider is drawn above the first row.
 */
internal object NonFirstPositionFilter : SectionDecoration.SectionFilter {
    override fun isNotFirstPosition(position: Int): Boolean {
        return position > 0
    }
}
