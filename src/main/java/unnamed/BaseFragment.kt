/*
 * Ties a Toothpick scope and Moxy presenters to the fragment's real lifetime, not to each
 * instance. onCreate reopens the scope saved by name, or opens a child scope and installs modules,
 * then injects and creates presenters. onDestroy ends presenters and closes the scope only when
 * the activity finishes, or when this fragment or an ancestor is removed without saved state.
 */
package unnamed

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import moxy.MvpDelegate
import moxy.MvpDelegateHolder
import toothpick.Scope
import toothpick.Toothpick

/**
 * A fragment with its own Toothpick scope under its parent's (or "app scope") and a Moxy delegate,
 * kept the way BaseDialogFragment keeps them.
 */
abstract class BaseFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes), MvpDelegateHolder {
    private lateinit var fragmentScopeName: String

    lateinit var scope: Scope
        private set

    private var mvpDelegate: MvpDelegate<out BaseFragment>? = null
    /**
     * Set from onSaveInstanceState until onResume or onDestroy; while true, isRealRemoving answers
     * false, so the scope and presenters are kept for the restored fragment.
     */
    private var stateSaved = false

    /**
     * Children read this to open their scope under this one; before onCreate assigns the lateinit
     * name it throws UninitializedPropertyAccessException.
     */
    fun fragmentScopeName(): String = fragmentScopeName

    /** Installs this screen's bindings; runs once per new scope, before presenters are made. */
    @CallSuper
    protected open fun installModules(scope: Scope) = Unit

    /** Handles back; null when the fragment leaves back to its host (as the callers' `?:` expect). */
    open fun onBackPressed(): Unit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        fragmentScopeName = savedInstanceState?.getString(STATE_SCOPE_NAME) ?: objectScopeName()
        // An already open scope means a recreated fragment whose scope onDestroy kept, so modules
        // are not installed a second time.
        if (Toothpick.isScopeOpen(fragmentScopeName)) {
            scope = Toothpick.openScope(fragmentScopeName)
        } else {
            // Example: under a BaseFragment whose scope is named P this opens P and then this
            // scope; under an activity or a plain Fragment it opens under app scope.
            val parentScopeName = (parentFragment as? BaseFragment)?.fragmentScopeName() ?: "app scope"
            scope = Toothpick.openScopes(parentScopeName, fragmentScopeName)
            installModules(scope)
        }
        Toothpick.inject(this, scope)
        super.onCreate(savedInstanceState)
        getMvpDelegate().onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        stateSaved = false
        getMvpDelegate().onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        outState.putString(STATE_SCOPE_NAME, fragmentScopeName)
        getMvpDelegate().onSaveInstanceState(outState)
        getMvpDelegate().onDetach()
    }

    override fun onStop() {
        super.onStop()
        getMvpDelegate().onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMvpDelegate().onDetach()
        getMvpDelegate().onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (requireActivity().isFinishing || isRealRemoving()) {
            getMvpDelegate().onDestroy()
            Toothpick.closeScope(fragmentScopeName)
        }
        stateSaved = false
    }

    private fun isRealRemoving(): Boolean {
        if (stateSaved) return false
        var fragment: Fragment? = this
        while (fragment != null) {
            if (fragment.isRemoving) return true
            fragment = fragment.parentFragment
        }
        return false
    }

    override fun getMvpDelegate(): MvpDelegate<out BaseFragment> {
        if (mvpDelegate == null) {
            mvpDelegate = MvpDelegate(this)
        }
        return mvpDelegate!!
    }

    private companion object {
        const val STATE_SCOPE_NAME = "state_scope_name"
    }
}
