package unnamed

import androidx.fragment.app.Fragment

object SimpleScreen : FragmentFlow() {
    /**
     * Every call returns a new ProductFilterFragment; nothing is cached.
     */
    override fun createFragment(): Fragment {
        return ProductFilterFragment()
    }
}
