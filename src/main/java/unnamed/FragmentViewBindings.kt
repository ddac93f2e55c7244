/*
 * Wraps the fragment and a factory that turns a View into a binding of type T in a
 * FragmentViewBindingDelegate.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import ru.quasalor.market.ui._global.view.FragmentViewBindingDelegate

fun <T : LayoutBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
) = FragmentViewBindingDelegate(this, viewBindingFactory)
