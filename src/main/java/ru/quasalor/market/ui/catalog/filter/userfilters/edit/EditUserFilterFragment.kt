/*
 * Edits a saved user filter for one category. The presenter fills the rows through
 * showFilterParams and the chips through showFilterValues. Row listeners write values into each
 * ProductFilter and call loadFiltersKeepingValues. The name field sends every change to the
 * presenter, which can enable or disable the save button, and results reach the target fragment
 * through setResult.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import java.text.DecimalFormat
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemFilterCheckboxBinding
import ru.quasalor.market.databinding.ItemFilterRadioBinding
import ru.quasalor.market.databinding.ItemFilterRangeBinding
import ru.quasalor.market.databinding.ItemFilterToggleBinding
import ru.quasalor.market.databinding.ItemFilterValueBinding
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.filter.userfilters.edit.EditUserFilterPresenter
import ru.quasalor.market.ui.catalog.filter.userfilters.save.EditFilterNameDialogFragment
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.EditUserFilterView
import unnamed.addFilterRow
import unnamed.decimalFormat
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.setNumber
import unnamed.setRange
import unnamed.showFilterChips
import unnamed.viewBinding
import unnamed.visible

/**
 * Edits the values and the name of a saved filter; the saved list goes back to the target under
 * "userFilterResponse".
 */
class EditUserFilterFragment : BaseFragment(R.layout.fragment_edit_user_filter), EditUserFilterView {

    @InjectPresenter
    lateinit var presenter: EditUserFilterPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Public, so code that holds only this fragment can reach its views.
     */
    val binding by viewBinding(ViewBindingFunction)

    /**
     * Both arguments are required: a missing Category or LsrUserProductFilter fails its non-null
     * cast when the module is installed. The two bindings serve objects built from this scope,
     * such as the presenter from providePresenter.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(Category::class.java).toInstance(arguments?.getSerializable(ARG_CATEGORY) as Category)
                bind(LsrUserProductFilter::class.java).toInstance(arguments?.getSerializable(ARG_USER_FILTER) as LsrUserProductFilter)
            }
        })
    }

    @ProvidePresenter
    fun providePresenter(): EditUserFilterPresenter = scope.getInstance(EditUserFilterPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            buttonBack.setOnClickListener { onBackPressed() }
            clearFilter.setOnClickListener { presenter.resetFilterValues() }
            buttonRemoveFilter.setOnClickListener { presenter.deleteUserFilter() }
            buttonSaveFilter.setOnClickListener { presenter.applyFilter() }
            // Every text change is forwarded, including the one setText causes in
            // showSelectedUserFilter, so the presenter also gets back the name it supplied.
            textUserFilterTitle.doAfterTextChanged { presenter.setFilterName(it.toString()) }
        }
    }

    override fun onBackPressed() = presenter.goBack()

    /** The saved filter's name. */
    override fun showSelectedUserFilter(name: String) = binding.textUserFilterTitle.setText(name)

    override fun showProgress(refreshing: Boolean) {
        if (refreshing) binding.viewProgress.visible() else binding.viewProgress.gone()
    }

    /** Hides the keyboard before the filters are shown again. */
    override fun hideAllKeyboard() = hideKeyboard()

    override fun showError(error: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(error)
            .setPositiveButton(resourceManager.getMessage("common_ok"), DismissClickListener)
            .show()
    }

    /**
     * Rebuilds all rows on each call after clearing filterLayout, so the previous rows and their
     * listeners are dropped.
     */
    override fun showFilterParams(filters: List<ProductFilter>, unavailableFilters: List<UnavailableFilter>) {
        binding.filterLayout.removeAllViews()
        filters.forEach { filter ->
            val unavailable = unavailableFilters.firstOrNull { it.id == filter.id }
            // The first unavailable entry with the filter's id is used. Without a match, listeners
            // get an entry with an empty list, while addFilterRow gets null.
            val off = unavailable ?: UnavailableFilter(filter.id, emptyList())
            when (val row = binding.filterLayout.addFilterRow(filter, unavailable)) {
                is ItemFilterValueBinding -> {
                    row.editValue.onFocusChangeListener = ValueFocusListener(row.editValue, this, filter, off)
                    row.editValue.setOnEditorActionListener(EditorDoneListener(row.editValue, this, filter, off))
                }
                is ItemFilterRangeBinding -> {
                    val format = filter.decimalFormat()
                    row.editMin.onFocusChangeListener = RangeFocusListener(format, row.editMin, row.editMax, row.rangeSlider, this, filter, off)
                    // The same DecimalFormat goes to both focus listeners and the slider listener.
                    row.editMax.onFocusChangeListener = RangeFocusListenerAlt(format, row.editMin, row.editMax, row.rangeSlider, this, filter, off)
                    row.editMin.setOnEditorActionListener(EditorDoneListenerAlt(row.editMin, this, filter, off))
                    row.editMax.setOnEditorActionListener(EditorDoneListenerApply(row.editMax, this, filter, off))
                    row.rangeSlider.setOnTouchListener(RangeTouchListener(row.editMin, format, row.rangeSlider, row.editMax, this, filter, off))
                }
                is ItemFilterToggleBinding -> row.root.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) filter.setValue(1) else filter.value = null
                    // Checked stores 1 and unchecked clears the value to null; both then reload
                    // with loadFiltersKeepingValues rather than a plain reload.
                    presenter.loadFiltersKeepingValues()
                }
                is ItemFilterRadioBinding ->
                    row.radioGroup.setOnCheckedChangeListener(RadioCheckedListener(row.radioGroup, this, filter, off, row.root))
                is ItemFilterCheckboxBinding -> {
                    // Without a values list, the row uses CheckedIdsListener; otherwise
                    // CheckedTagsListener is keyed on the first value and is also given the
                    // container. One listener serves every button, and each child must be a
                    // CompoundButton for the cast.
                    val listener = if (filter.values.isNullOrEmpty()) CheckedIdsListener(row.container, this, filter, off)
                    else CheckedTagsListener(row.container, filter.values.first(), row.container, this, filter, off)
                    for (i in 0 until row.container.childCount) {
                        (row.container.getChildAt(i) as CompoundButton).setOnCheckedChangeListener(listener)
                    }
                }
            }
        }
    }

    /**
     * value!! requires every chip that gets a remove listener to carry a non-null value. Each
     * listener gets its own copy of filters from toMutableList, so a change to one copy is seen
     * neither by the others nor by the caller.
     */
    override fun showFilterValues(filters: List<ProductFilter>) = binding.chipGroup.showFilterChips(
        filters,
        { chip, value, filter -> FilterValueRemoveListener(chip, value!!, filter, this, filters.toMutableList()) },
        { chip -> ChipFilterClearListener(chip, this, filters.toMutableList()) }
    )

    override fun showSaveUserFilterDialog(filter: LsrUserProductFilter, category: Category, productFilterResponse: ProductFilterResponse) {
        // The name currently typed in the title seeds the dialog; after it finishes, the user
        // filters are reloaded.
        EditFilterNameDialogFragment.newInstance(binding.textUserFilterTitle.text.toString(), filter, category, productFilterResponse)
            .showWithListener(childFragmentManager, EditFilterNameDialogFragment::class.java.name) { presenter.loadUserFilters() }
    }

    /**
     * Sends the response straight to the target's onActivityResult with RESULT_OK; without a
     * target, nothing is sent.
     */
    override fun setResult(userFilter: UserFilterResponse) {
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("userFilterResponse", userFilter))
    }

    override fun disableSaveButton() {
        binding.buttonSaveFilter.isEnabled = false
    }

    override fun enableSaveButton() {
        binding.buttonSaveFilter.isEnabled = true
    }

    /**
     * setRange writes the fields into filter before the reload, so loadFiltersKeepingValues sees
     * the new range.
     */
    fun updateRangeFromTextFields(
        format: DecimalFormat, etMin: TextInputEditText, etMax: TextInputEditText, rangeSlider: RangeSlider, filter: ProductFilter
    ) {
        filter.setRange(format, etMin, etMax, rangeSlider)
        presenter.loadFiltersKeepingValues()
    }

    /**
     * The number is written into filter first for the same reason: the reload must see it.
     */
    fun updateValueFromTextField(etValue: TextInputEditText, filter: ProductFilter) {
        filter.setNumber(etValue)
        presenter.loadFiltersKeepingValues()
    }

    companion object factory {
        private const val ARG_CATEGORY = "category"
        private const val ARG_USER_FILTER = "userFilter"

        /**
         * Both arguments go into the bundle that installModules reads back, under ARG_CATEGORY and
         * ARG_USER_FILTER.
         */
        fun newInstance(category: Category, userFilter: LsrUserProductFilter) = EditUserFilterFragment().apply {
            arguments = bundleOf(ARG_CATEGORY to category, ARG_USER_FILTER to userFilter)
        }
    }
}
