/*
 * Singleton function object that binds an existing view to a FilterBinding through
 * FilterBinding.bind.
 */
package ru.quasalor.market.ui.catalog.filter

import android.view.View
import unnamed.FilterBinding

object ViewBindingFunction : Function1<View, FilterBinding> {
    override fun invoke(it: View): FilterBinding = FilterBinding.bind(it)
}
