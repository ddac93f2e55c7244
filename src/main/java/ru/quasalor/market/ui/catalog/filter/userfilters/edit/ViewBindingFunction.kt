/*
 * Wraps FilterEditBinding.bind as a reusable Function1 so it can be passed wherever a
 * view-to-binding function is expected.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.view.View
import unnamed.FilterEditBinding

object ViewBindingFunction : Function1<View, FilterEditBinding> {
    override fun invoke(view: View): FilterEditBinding {
        return FilterEditBinding.bind(view)
    }

}
