/*
 * Base dialog fragment that inflates a given layout, ties itself to a Toothpick DI scope and
 * drives a Moxy MvpDelegate through the fragment lifecycle. In onCreate it restores or builds its
 * own scope name, reuses that scope if it is still open or otherwise opens it under the parent
 * scope and installs modules, then injects itself before the delegate is created. The scope name
 * is saved with the instance state, so a recreated fragment reopens the same scope. onDestroy
 * closes the scope and destroys presenters when the activity is finishing, or when this fragment
 * or an ancestor is being removed, and keeps them after a state save.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import moxy.MvpDelegate
import moxy.MvpDelegateHolder
import toothpick.Scope
import toothpick.Toothpick
import ru.quasalor.market.R
import timber.log.Timber

abstract class BaseDialogFragment(private val layoutId: Int) : DialogFragment(), MvpDelegateHolder {
    /**
     * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentScopeName: String

    lateinit var scope: Scope
        private set

    private var mvpDelegate: MvpDelegate<out BaseDialogFragment>? = null
    /**
     * Set after onSaveInstanceState and cleared in onResume; onDestroy reads it to keep the scope
     * when destruction follows a state save.
     */
    protected var stateSaved = false

    /**
     * Called only when a new scope is opened, so modules are installed once per scope; overrides
     * must call super.
     */
    @CallSuper
    protected open fun installModules(scope: Scope) = Unit

    /**
     * Name of the parent scope: the parent BaseFragment's scope name, or "app scope" when there is
     * no parent or it is not a BaseFragment; computed on first use.
     */
    val scopeName: String by lazy {
        val parent = parentFragment as? BaseFragment
        parent?.fragmentScopeName() ?: "app scope"
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks the parent's coordinatorLayout to re-dispatch window insets; nothing happens if the
        // parent, its view or that view is absent.
        parentFragment?.view?.findViewById<View?>(R.id.coordinatorLayout)
                ?.let(ViewCompat::requestApplyInsets)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        fragmentScopeName = savedInstanceState?.getString("state_scope_name")
                ?: this.objectScopeName()
        if (Toothpick.isScopeOpen(fragmentScopeName)) {
            Timber.d("Get exist UI scope: $fragmentScopeName")
            scope = Toothpick.openScope(fragmentScopeName)
        } else {
            Timber.d("Init new UI scope: $fragmentScopeName -> $scopeName")
            // openScopes(parent, child) opens the fragment scope as a child of the parent scope.
            scope = Toothpick.openScopes(scopeName, fragmentScopeName)
            installModules(scope)
        }
        // Injection runs before super.onCreate and the delegate's onCreate, so injected members
        // are set first.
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
        outState.putString("state_scope_name", fragmentScopeName)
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

        if (requireActivity().isFinishing) { // The activity is finishing, so the presenter is destroyed.
            getMvpDelegate().onDestroy()
            Toothpick.closeScope(fragmentScopeName)
        } else if (stateSaved) {
            stateSaved = false
        } else {
            // Walks up the parent chain and stops at the first ancestor that is being removed.
            var anyParentIsRemoving = false
            var parent = parentFragment
            while (!anyParentIsRemoving && parent != null) {
                anyParentIsRemoving = parent.isRemoving
                parent = parent.parentFragment
            }
            if (isRemoving || anyParentIsRemoving) { // This fragment or one of its parents is being removed, so the presenter is destroyed.
                getMvpDelegate().onDestroy()
                Toothpick.closeScope(fragmentScopeName)
            }
        }
    }

    /**
     * Created on first call; the same instance is returned afterwards.
     */
    override fun getMvpDelegate(): MvpDelegate<out BaseDialogFragment> {
        if (mvpDelegate == null) {
            mvpDelegate = MvpDelegate(this)
        }
        return mvpDelegate!!
    }
}
