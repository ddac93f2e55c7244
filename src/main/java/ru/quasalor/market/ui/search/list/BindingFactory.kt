/*
 * Builds a FragmentSearchListBinding for a given view; SearchListFragment passes it to viewBinding
 * to create its binding.
 */
package ru.quasalor.market.ui.search.list

import android.view.View
import ru.quasalor.market.databinding.FragmentSearchListBinding

object BindingFactory : Function1<View, FragmentSearchListBinding> {

    override fun invoke(p1: View): FragmentSearchListBinding {
        return FragmentSearchListBinding.bind(p1)
    }

}
