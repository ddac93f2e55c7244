/*
 * Shows categories to pick for subcategory filtering, built from a category response and an
 * optional filter response passed as arguments. newInstance packs both values into the arguments
 * bundle. installModules reads them back and binds them into the Toothpick scope, and the
 * presenter is created from that scope. The presenter fills the view through showCategories and
 * showProductsCount. Category taps, the back button and the reset button are passed on to the
 * presenter.
 */
package ru.quasalor.market.ui.catalog.filter.subcategory

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCatalogSubcategoryFilterBinding
import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.filter.subcategory.SubcategoryFilterPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.CategoryAdapter
import unnamed.CategoryDelegate
import unnamed.ConditionalDividerDecoration
import unnamed.ListDivider
import unnamed.SubcategoryFilterView
import unnamed.viewBinding
import unnamed.visible

class SubcategoryFilterFragment : BaseFragment(R.layout.fragment_catalog_subcategory_filter), SubcategoryFilterView {

    companion object {
        private const val KEY_CATEGORY_RESPONSE = "category_response"
        private const val KEY_FILTER = "filter"

        /**
         * Both values go into the arguments bundle under the keys that readCategoryResponse and
         * readFilter read back.
         */
        fun newInstance(categoryListResponse: CategoryListResponse, productFilterResponse: ProductFilterResponse?): SubcategoryFilterFragment {
            val fragment = SubcategoryFilterFragment()
            fragment.arguments = bundleOf(
                KEY_CATEGORY_RESPONSE to categoryListResponse,
                KEY_FILTER to productFilterResponse
            )
            return fragment
        }
    }

    // ----- Fields -----

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: SubcategoryFilterPresenter

    private val binding by viewBinding(FragmentCatalogSubcategoryFilterBinding::bind)
    private val adapter by lazy {
        // Built on first use; a tap on a category row passes that category to
        // presenter.selectCategory.
        CategoryAdapter(CategoryDelegate { presenter.selectCategory(it) })
    }

    // ----- Base -----

    @ProvidePresenter // presenter is taken from the Toothpick scope
    fun createPresenter(): SubcategoryFilterPresenter = scope.getInstance(SubcategoryFilterPresenter::class.java)

    /**
     * The arguments are read while the module is being built, so they must already be set, as
     * newInstance does. Binding them into the scope lets scope-created objects such as the
     * presenter receive them.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // If the argument is missing or of the wrong type, readCategoryResponse throws
                // IllegalStateException.
                bind(CategoryListResponse::class.java)
                    .toInstance(readCategoryResponse())
                bind(ProductFilterResponse::class.java)
                    .toInstance(readFilter())
            }
        })
    }

    // ----- Lifecycle -----

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after the view exists, because binding reads the created view.
        super.onViewCreated(view, savedInstanceState)
        setupScrollListener()
        setupClickListeners()
        setupRecyclerView()
    }

    // ----- Contract -----

    override fun showProductsCount(count: Int) {
        // The plural form is chosen by count, and count is also the number formatted into it. That
        // text then fills the localized subtitle template.
        binding.textSubtitle.text = resources
            .getQuantityString(R.plurals.count_items, count, count)
            .let { resourceManager.getFormattedMessage("filter_subcategoriesWithFilter_title", it) }
        binding.clearFilter.text = resourceManager
            .getMessage("filter_subcategoriesWithFilter_btnResetResult_title")
    }

    /**
     * The list becomes visible only once categories have been delivered.
     */
    override fun showCategories(items: List<Category>) {
        adapter.setItems(items)
        binding.recyclerView.visible()
    }

    override fun onBackPressed() = presenter.goBack()

    // ----- Actions -----

    private fun readCategoryResponse(): CategoryListResponse = arguments?.getSerializable(KEY_CATEGORY_RESPONSE) as? CategoryListResponse
        ?: throw IllegalStateException("${javaClass.name} - Filter is empty")

    private fun readFilter(): ProductFilterResponse = arguments?.getSerializable(KEY_FILTER) as ProductFilterResponse

    private fun setupScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true while content is hidden above the viewport, so
                // the app bar is raised to 8 whenever the list is off its top and drops to 0 at
                // the top.
                if(recyclerView.canScrollVertically(-1))
                    binding.viewAppbar.elevation = 8f
                else binding.viewAppbar.elevation = 0f

            }
        })

    }

    private fun setupClickListeners() {
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }
        // Reset is handled by the presenter's openProducts rather than by clearing anything in
        // this fragment.
        binding.clearFilter.setOnClickListener {
            presenter.openProducts()
        }
    }

    private fun setupRecyclerView() = binding.recyclerView.let { recycler ->
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.adapter = adapter
        val divider = ListDivider(recycler.context)
        // With NonZeroPositionPredicate, no divider is drawn at position 0, so each divider falls
        // between categories.
        recycler.addItemDecoration(ConditionalDividerDecoration(
            predicate = NonZeroPositionPredicate,
            drawable = divider
        ))
    }
}
