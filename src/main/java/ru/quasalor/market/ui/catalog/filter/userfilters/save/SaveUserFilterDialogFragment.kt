/*
 * Shows a dialog in which the user names and saves a product filter. newInstance packs the current
 * name, category and filter response into arguments. installModules binds those same values into
 * the Toothpick scope, and providePresenter takes the presenter from that scope, so the arguments
 * must exist before the scope is built. The presenter drives the dialog back through showProgress,
 * showMessage and onFilterSaved, and onFilterSaved hands the saved filter to the listener given to
 * showSaveDialog.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.save

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.filter.userfilters.save.SaveUserFilterPresenter
import toothpick.Scope
import toothpick.config.Module
import androidx.appcompat.app.AlertDialog
import unnamed.BaseDialogFragment
import ru.quasalor.market.databinding.FragmentSaveUserFilterDialogBinding
import unnamed.SaveUserFilterView
import androidx.core.os.bundleOf
import unnamed.focusAndShowKeyboard
import unnamed.gone
import unnamed.invisible
import unnamed.showSnackMessage
import unnamed.visible
import unnamed.viewBinding

class SaveUserFilterDialogFragment : BaseDialogFragment(R.layout.fragment_save_user_filter_dialog),
    SaveUserFilterView {

    @InjectPresenter
    lateinit var presenter: SaveUserFilterPresenter

    /**
     * Held only in this field and set by showSaveDialog; while it is null, onFilterSaved skips the
     * callback.
     */
    private var saveUserFilterListener: ((LsrUserProductFilter) -> Unit)? = null

    @Inject
    lateinit var resourceManager: ResourceManager

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(object : Module() {
            init {
                // Any String injected from this scope resolves to the current filter name, which
                // can be empty, as the tab setup below allows.
                bind(String::class.java).toInstance(filterName)
                bind(Category::class.java).toInstance(category)
                bind(ProductFilterResponse::class.java).toInstance(productFilterResponse)
            }
        })
    }

    @ProvidePresenter
    fun providePresenter(): SaveUserFilterPresenter = scope.getInstance(
        SaveUserFilterPresenter::class.java
    )

    private val binding by viewBinding(FragmentSaveUserFilterDialogBinding::bind)

    /**
     * Read from arguments on every access; a missing bundle or key makes the cast to non-null
     * String throw.
     */
    private val filterName: String
        get() = arguments?.getSerializable(ARG_FILTER_NAME) as String

    private val category: Category
        get() = arguments?.getSerializable(ARG_CATEGORY) as Category

    private val productFilterResponse: ProductFilterResponse
        get() = arguments?.getSerializable(ARG_FILTER_RESPONSE) as ProductFilterResponse

    fun showSaveDialog(
        manager: FragmentManager,
        tag: String?,
        saveUserFilterListener: (LsrUserProductFilter) -> Unit
    ) {
        super.show(manager, tag)
        this.saveUserFilterListener = saveUserFilterListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTexts()

        with(binding) {
            editName.setSelection(editName.length())
            // Tabs report the selected variant as its localized text, so the match with
            // FILTER_EDIT_CURRENT is by string. Choosing the current tab puts the original name
            // back into the field.
            tabsSaveMode.tabSelectedListener = {
                presenter.setSaveMode(it as String)
                if (it == resourceManager.getMessage(FILTER_EDIT_CURRENT)) {
                    editName.setText(filterName)
                }
            }
            // With filterName "" only the new-filter tab is offered; with "Sale" both tabs appear,
            // current first.
            tabsSaveMode.setVariants(if (filterName.isEmpty()) {
                listOf(resourceManager.getMessage(FILTER_EDIT_NEW))
            } else {
                listOf(
                    resourceManager.getMessage(FILTER_EDIT_CURRENT),
                    resourceManager.getMessage(FILTER_EDIT_NEW),
                )
            })
            buttonSaveFilter.setOnClickListener {
                // Sends the original name along with the trimmed typed one, so "  Winter " is
                // submitted as "Winter".
                presenter.saveFilter(filterName, editName.text.toString().trim())
            }
        }
    }

    private fun setupTexts() = with(binding) {
        textTitle.text = resourceManager.getMessage(FILTER_EDIT_NAME)
        buttonSaveFilter.text = resourceManager.getMessage(COMMON_OK)
    }

    override fun showProgress(isVisible: Boolean) = with(binding) {
        if (isVisible) {
            buttonSaveFilter.invisible()
            viewSaveFilterProgress.visible()
        } else {
            viewSaveFilterProgress.gone()
            buttonSaveFilter.visible()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only after the view is first created.
        binding.editName.focusAndShowKeyboard()
    }

    override fun onFilterSaved(message: String, lsrUserProductFilter: LsrUserProductFilter) {
        // The caller is told before the confirmation appears, and closing that alert in any way
        // dismisses this dialog too.
        saveUserFilterListener?.invoke(lsrUserProductFilter)
        with(AlertDialog.Builder(requireContext())) {
            setMessage(message)
            setPositiveButton(resourceManager.getMessage(COMMON_OK), null)
            setOnDismissListener { dismiss() }
            show()
        }
    }

    companion object {

        /**
         * The only shown way to fill the arguments that installModules and the getters read back
         * by key.
         */
        fun newInstance(
            name: String,
            category: Category,
            productFilterResponse: ProductFilterResponse
        ): SaveUserFilterDialogFragment {
            val dialogFragment = SaveUserFilterDialogFragment()
            dialogFragment.arguments = bundleOf(
                ARG_FILTER_RESPONSE to productFilterResponse,
                ARG_CATEGORY to category,
                ARG_FILTER_NAME to name
            )
            return dialogFragment
        }

        /**
         * These keys are shared by newInstance and the getters, so renaming a key on only one side
         * breaks the cast.
         */
        private const val ARG_FILTER_NAME = "filterName"
        private const val ARG_CATEGORY = "category"
        private const val ARG_FILTER_RESPONSE = "productFilterResponse"

        /**
         * These are String keys passed to resourceManager.getMessage.
         */
        private const val COMMON_OK = "common_ok"

        private const val FILTER_EDIT_NAME = "filter_edit_name"
        /**
         * This key is also compared with the selected tab text, so the label and the match come
         * from the same lookup.
         */
        private const val FILTER_EDIT_CURRENT = "filter_edit_current"
        private const val FILTER_EDIT_NEW = "filter_edit_new"
    }
}
