/*
 * Caches one binding per fragment view. The first read binds the current view and registers an
 * observer that clears the cache when that view's lifecycle is destroyed, so the next view gets a
 * new binding.
 */
package ru.quasalor.market.ui._global.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Binds the fragment's view on first read and drops the binding when the view is destroyed. */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // viewLifecycleOwner and requireView both throw when the fragment has no view, so reads
        // must fall between view creation and destruction.
        val owner = fragment.viewLifecycleOwner
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) binding = null
        })
        return viewBindingFactory(fragment.requireView()).also { binding = it }
    }
}
