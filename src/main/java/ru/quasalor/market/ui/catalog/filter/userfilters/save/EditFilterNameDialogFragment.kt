/*
 * A dialog for naming a user filter and saving it, either over the current filter or as a new one.
 * newInstance puts four values into the arguments Bundle. installModules reads them back and binds
 * them into the Toothpick scope, where providePresenter gets the SaveUserFilterPresenter. The save
 * button sends the old and new names to the presenter, which answers through showProgress,
 * showMessage and onFilterSaved. After a save, an alert shows the message, and its OK button hands
 * the saved filter to the listener given to showWithListener.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.save

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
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
import javax.inject.Inject

class EditFilterNameDialogFragment : BaseDialogFragment(R.layout.fragment_save_user_filter_dialog),
    SaveUserFilterView {

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * This is set only by showWithListener. If the dialog is shown in another way, it stays null
     * and OK in the result alert just closes the dialogs.
     */
    private var saveListener: ((LsrUserProductFilter) -> Unit)? = null

    @InjectPresenter
    lateinit var presenter: SaveUserFilterPresenter

    private val binding by viewBinding(FragmentSaveUserFilterDialogBinding::bind)

    /**
     * Each getter reads the Bundle again on every access. A missing key makes the cast to a
     * non-null type throw, so the arguments must come from newInstance.
     */
    private val filterName: String
        get() {
            return arguments?.getSerializable("filterName") as String
        }

    private val userFilter: LsrUserProductFilter
        get() {
            return arguments?.getSerializable("userFilter") as LsrUserProductFilter
        }

    private val category: Category
        get() {
            return arguments?.getSerializable("category") as Category
        }

    private val productFilterResponse: ProductFilterResponse
        get() {
            return arguments?.getSerializable("productFilterResponse") as ProductFilterResponse
        }

    /**
     * These instances are bound so that the presenter taken from this scope can have them
     * injected. Any String injected from this scope resolves to the filter name.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(String::class.java).toInstance(filterName)
                bind(LsrUserProductFilter::class.java).toInstance(userFilter)
                bind(Category::class.java).toInstance(category)
                bind(ProductFilterResponse::class.java).toInstance(productFilterResponse)
            }
        })
    }

    @ProvidePresenter
    fun providePresenter(): SaveUserFilterPresenter {
        return scope.getInstance(SaveUserFilterPresenter::class.java)
    }

    /**
     * The listener is kept only in this field, not in the arguments. It is assigned before any
     * save result can arrive, because saving needs a button click.
     */
    fun showWithListener(
        manager: FragmentManager,
        tag: String?,
        saveUserFilterListener: (LsrUserProductFilter) -> Unit
    ) {
        show(manager, tag)
        saveListener = saveUserFilterListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            editName.setSelection(editName.length())
            // The tab callback passes the chosen variant untyped, so it is cast to the message
            // string here. The same string is then compared with the 'current' text.
            tabsSaveMode.tabSelectedListener = {
                presenter.setSaveMode(it as String)
                // Switching back to the current filter restores its original name
                if (it == resourceManager.getMessage("filter_edit_current"))
                    editName.setText(filterName)

            }
            // An empty name offers only the 'new' mode. A non-empty name lists 'current' first,
            // then 'new'.
            tabsSaveMode.setVariants(
                if (filterName.isEmpty())
                    listOf(resourceManager.getMessage("filter_edit_new"))
                else
                    listOf(
                        resourceManager.getMessage("filter_edit_current"),
                        resourceManager.getMessage("filter_edit_new")
                    )
            )

        }

        binding.buttonSaveFilter.setOnClickListener {
            // The presenter gets the stored filter's name and the trimmed field text. For example,
            // input "  Shoes " is sent as "Shoes".
            presenter.saveFilter(userFilter.name, binding.editName.text.toString().trim())
        }
    }

    override fun showProgress(isVisible: Boolean) {

        if (isVisible) {
            // The button is made invisible rather than gone, so it keeps its layout space while
            // the progress view shows in its place.
            binding.buttonSaveFilter.invisible()
            binding.viewSaveFilterProgress.visible()
        } else {
            binding.viewSaveFilterProgress.gone()
            binding.buttonSaveFilter.visible()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are requested every time the dialog resumes, including after it
        // returns from the background.
        binding.editName.focusAndShowKeyboard()
    }

    override fun onFilterSaved(
        message: String,
        lsrUserProductFilter: LsrUserProductFilter
    ) {
        // A positive-button click also dismisses the alert. Its dismiss listener then closes this
        // dialog, so the dialog ends whether the alert is confirmed or cancelled.
        AlertDialog.Builder(requireContext()).apply {
            setMessage(message)
            setPositiveButton(resourceManager.getMessage("common_ok")) { _, _ ->
                saveListener?.invoke(lsrUserProductFilter)
            }
            setOnDismissListener { dismiss() }
            show()
        }
    }

    companion object {

        fun newInstance(
            name: String,
            userFilter: LsrUserProductFilter,
            category: Category,
            productFilterResponse: ProductFilterResponse
        ) = EditFilterNameDialogFragment().apply {
            // These keys must match the ones the getters read. A renamed key would make the
            // matching getter throw.
            arguments = bundleOf(
                "productFilterResponse" to productFilterResponse,
                "userFilter" to userFilter,
                "category" to category,
                "filterName" to name
            )
        }
    }
}
