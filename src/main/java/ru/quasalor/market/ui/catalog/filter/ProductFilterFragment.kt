/*
 * Lets the user build product filters for one category. The presenter sends filter definitions to
 * showFilterParams, which rebuilds one row per filter and wires listeners that write into the
 * ProductFilter and ask the presenter to reload. Current values come back as chips through
 * showFilterValues. Applying either returns the response to the target fragment through setResult
 * or opens the category screen. Saved user filters are chosen through onActivityResult and saved
 * through a child dialog.
 */
package ru.quasalor.market.ui.catalog.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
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
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.filter.ProductFilterPresenter
import ru.quasalor.market.ui.catalog.filter.userfilters.save.SaveUserFilterDialogFragment
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.FilterBinding
import unnamed.FilterResponseSource
import unnamed.ProductFilterView
import unnamed.addFilterRow
import unnamed.decimalFormat
import unnamed.gone
import unnamed.setNumber
import unnamed.setRange
import unnamed.showFilterChips
import unnamed.viewBinding
import unnamed.visible

/**
 * The filters of a category's products. Opened with a target, it hands the chosen filters back
 * to it; otherwise it opens the matching categories itself.
 */
class ProductFilterFragment : BaseFragment(R.layout.fragment_product_filter), ProductFilterView {

    @InjectPresenter
    lateinit var presenter: ProductFilterPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    private val binding by viewBinding(ViewBindingFunction)

    /**
     * Read from the arguments on each access; newInstance must have stored a Category, since a
     * missing one fails the non-null cast.
     */
    private val category: Category get() = arguments?.getSerializable(ARG_CATEGORY) as Category

    /**
     * Binds the Category and the initial filter response into the fragment's scope, so they are
     * available to objects built from it, such as the presenter from providePresenter.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // The filter argument may be absent or null; then an empty source is bound, so the named
        // binding always exists.
        val filter = arguments?.getSerializable(ARG_FILTER) as ProductFilterResponse?
        scope.installModules(object : Module() {
            init {
                bind(Category::class.java).toInstance(category)
                // The name is a qualifier class from the di package, so only injection points
                // qualified with it receive this source.
                bind(FilterResponseSource::class.java).withName(ru.quasalor.market.di.ProductFilterResponse::class.java)
                    .toInstance(filter?.let { FilterResponseSource.of(it) } ?: FilterResponseSource.empty<ProductFilterResponse>())
            }
        })
    }

    @ProvidePresenter
    fun providePresenter(): ProductFilterPresenter = scope.getInstance(ProductFilterPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            buttonBack.setOnClickListener { onBackPressed() }
            clearFilter.setOnClickListener { presenter.resetFilters() }
            userFilterLayout.setOnClickListener { presenter.openUserFilters(this@ProductFilterFragment) }
            editUserFilter.setOnClickListener { presenter.openUserFilters(this@ProductFilterFragment) }
            buttonRemoveFilter.setOnClickListener { presenter.deleteUserFilter() }
            buttonSaveFilter.setOnClickListener { presenter.openFilterSaving() }
            // With a target fragment, results go through loadCategoryResults and reach the target
            // by setResult; without one, the presenter opens the category screen itself.
            buttonApplyFilter.setOnClickListener {
                if (targetFragment != null) presenter.loadCategoryResults() else presenter.openCategoryScreen()
            }
        }
        // The saved filters are requested on every view creation, so a recreated view repopulates
        // them.
        presenter.loadUserFilters()
    }

    /**
     * Only an OK result carrying a "selected_user_filter" extra counts as a chosen filter; any
     * other result goes to the default handling. The extra must be an LsrUserProductFilter, or the
     * cast throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val userFilter = data?.getSerializableExtra("selected_user_filter")
        if (resultCode == Activity.RESULT_OK && userFilter != null) {
            presenter.selectUserFilter(userFilter as LsrUserProductFilter)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() = presenter.goBack()

    override fun showProgress(inProgress: Boolean) {
        if (inProgress) binding.viewProgress.visible() else binding.viewProgress.gone()
    }

    override fun showMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(resourceManager.getMessage("common_ok"), DialogDismissListener)
            .show()
    }

    override fun showSelectedUserFilter(filterName: String) = binding.editUserFilter.setText(filterName)

    override fun hideSelectedUserFilter() = binding.editUserFilter.setText("")

    /**
     * Every call clears filterLayout and rebuilds all rows, dropping the old rows and their
     * listeners, so the list passed in is the full set to show.
     */
    override fun showFilterParams(filters: List<ProductFilter>, unavailableFilters: List<UnavailableFilter>) {
        binding.filterLayout.removeAllViews()
        filters.forEach { filter ->
            val unavailable = unavailableFilters.firstOrNull { it.id == filter.id }
            val off = unavailable ?: UnavailableFilter(filter.id, emptyList())
            // The binding type returned by addFilterRow decides which listeners the row gets; a
            // row of any other type gets none.
            when (val row = binding.filterLayout.addFilterRow(filter, unavailable)) {
                is ItemFilterValueBinding -> {
                    row.editValue.onFocusChangeListener = ValueFocusListener(row.editValue, this, filter, off)
                    row.editValue.setOnEditorActionListener(KeyboardDismissListener(row.editValue, this, filter, off))
                }
                is ItemFilterRangeBinding -> {
                    // One DecimalFormat from the filter is shared by both field listeners and the
                    // slider listener.
                    val format = filter.decimalFormat()
                    row.editMin.onFocusChangeListener = RangeFocusListener(format, row.editMin, row.editMax, row.rangeSlider, this, filter, off)
                    row.editMax.onFocusChangeListener = RangeFocusChangeListener(format, row.editMin, row.editMax, row.rangeSlider, this, filter, off)
                    row.editMin.setOnEditorActionListener(KeyboardDoneListener(row.editMin, this, filter, off))
                    row.editMax.setOnEditorActionListener(KeyboardHideListener(row.editMax, this, filter, off))
                    row.rangeSlider.setOnTouchListener(RangeSliderTouchListener(row.editMin, format, row.rangeSlider, row.editMax, this, filter, off))
                }
                is ItemFilterToggleBinding -> row.root.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) filter.setValue(1) else filter.value = null
                    // Each toggle reloads right after writing the value: checked stores 1,
                    // unchecked stores null.
                    presenter.loadFilters()
                }
                is ItemFilterRadioBinding ->
                    row.radioGroup.setOnCheckedChangeListener(RadioGroupSelectListener(row.radioGroup, this, filter, off, row.root))
                is ItemFilterCheckboxBinding -> {
                    // Filters without a values list get CheckedIdsListener; otherwise
                    // CheckedTagsListener is keyed on the first entry of values. One listener
                    // instance is shared by every button in the row.
                    val listener = if (filter.values.isNullOrEmpty()) CheckedIdsListener(row.container, this, filter, off)
                    else CheckedTagsListener(row.container, filter.values.first(), null, this, filter, off)
                    // Every child of the container must be a CompoundButton, since each is cast to
                    // one.
                    for (i in 0 until row.container.childCount) {
                        (row.container.getChildAt(i) as CompoundButton).setOnCheckedChangeListener(listener)
                    }
                }
            }
        }
    }

    /**
     * The same filters list instance is handed to every chip listener, so they all work on one
     * list.
     */
    override fun showFilterValues(filters: List<ProductFilter>) = binding.chipGroup.showFilterChips(
        filters,
        { chip, value, filter -> ChipRemoveTouchListener(chip, value, filter, this, filters) },
        { chip -> FilterChipTouchListener(chip, this, filters) }
    )

    /**
     * The response goes straight to the target's onActivityResult with RESULT_OK under "filter";
     * with no target, nothing is sent.
     */
    override fun setResult(filterResponse: ProductFilterResponse) {
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("filter", filterResponse))
    }

    override fun showUserFilterView(visible: Boolean) {
        if (visible) binding.userFilterLayout.visible() else binding.userFilterLayout.gone()
    }

    /**
     * The text in editUserFilter seeds the dialog's name. After a save, the user filters are
     * reloaded and the filter the dialog returns is selected.
     */
    override fun showSaveUserFilterDialog(category: Category, filterResponse: ProductFilterResponse) {
        SaveUserFilterDialogFragment.newInstance(binding.editUserFilter.text.toString(), category, filterResponse)
            .showSaveDialog(childFragmentManager, SaveUserFilterDialogFragment::class.java.name) {
                presenter.loadUserFilters()
                presenter.selectUserFilter(it)
            }
    }

    /**
     * The save and remove buttons are shown one at a time; each of these two methods hides the
     * other.
     */
    override fun showSaveButton() {
        binding.buttonRemoveFilter.gone()
        binding.buttonSaveFilter.visible()
    }

    override fun showRemoveButton() {
        binding.buttonSaveFilter.gone()
        binding.buttonRemoveFilter.visible()
    }

    companion object {
        private const val ARG_CATEGORY = "category"
        private const val ARG_FILTER = "filter"

        /**
         * filterResponse may be null; installModules then binds an empty source.
         */
        fun newInstance(category: Category, filterResponse: ProductFilterResponse?) = ProductFilterFragment().apply {
            arguments = bundleOf(ARG_CATEGORY to category, ARG_FILTER to filterResponse)
        }

        /**
         * Exposes the private binding to code that holds only the fragment.
         */
        fun getBindingOf(fragment: ProductFilterFragment): FilterBinding = fragment.binding

        /**
         * setRange runs before loadFilters, so the reload sees the new range.
         */
        fun applyRangeFilterOf(
            fragment: ProductFilterFragment, format: DecimalFormat, etMin: TextInputEditText,
            etMax: TextInputEditText, rangeSlider: RangeSlider, filter: ProductFilter
        ) {
            filter.setRange(format, etMin, etMax, rangeSlider)
            fragment.presenter.loadFilters()
        }

        /**
         * As with the range, the number is written into filter before the reload is requested.
         */
        fun applyValueFilterOf(fragment: ProductFilterFragment, etValue: TextInputEditText, filter: ProductFilter) {
            filter.setNumber(etValue)
            fragment.presenter.loadFilters()
        }
    }
}
