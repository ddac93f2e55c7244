package ru.quasalor.market.ui.order.main

import ru.quasalor.market.ui._global.view.SeparatorDecoration

object NonFirstItemPredicate : SeparatorDecoration.Predicate {

    /**
     * Position 0 gets no separator, so lines appear only between items.
     */
    override fun isSeparated(position: Int): Boolean = position > 0
}
