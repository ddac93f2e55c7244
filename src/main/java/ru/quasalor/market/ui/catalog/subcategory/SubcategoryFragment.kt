/*
 * Shows the child categories of one catalog category as a vertical list, under a header with the
 * parent and category titles, plus a filter button and back and close buttons. The Category is
 * passed in through the arguments set by create. installModules binds it into the Toothpick scope,
 * where it can be injected into the presenter that providePresenter takes from that same scope.
 * The presenter then drives the screen through showCategory, showCategories, showProgress and
 * showMessage. Row taps and the three buttons each call the presenter directly.
 */
package ru.quasalor.market.ui.catalog.subcategory

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.subcategory.SubcategoryPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.CategoryAdapter
import unnamed.CategoryDelegate
import ru.quasalor.market.databinding.FragmentCatalogSubcategoryBinding
import unnamed.ConditionalDividerDecoration
import unnamed.ListDivider
import unnamed.SubcategoryView
import androidx.core.os.bundleOf
import unnamed.gone
import unnamed.visible
import unnamed.showSnackMessage
import unnamed.viewBinding

class SubcategoryFragment : BaseFragment(R.layout.fragment_catalog_subcategory), SubcategoryView {

    private val binding: FragmentCatalogSubcategoryBinding by viewBinding(FragmentCatalogSubcategoryBinding::bind)

    @InjectPresenter
    lateinit var presenter: SubcategoryPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Lazy, so it is built on first use in setupRecyclerView or showCategories. Tapping a row
     * passes that row's Category to presenter.openCategory.
     */
    private val adapter: CategoryAdapter by lazy {
        CategoryAdapter(
            CategoryDelegate { presenter.openCategory(it) }
        )
    }

    /**
     * Reads the arguments again on every access. It throws IllegalStateException if the fragment
     * was not built by create, or if the stored value is not a Category.
     */
    private val category: Category
        get() = arguments?.getSerializable(CATEGORY_KEY_PARAM) as? Category
            ?: throw IllegalStateException("${javaClass.name} - Category not found")

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        // The category getter runs here, so missing arguments fail as soon as the scope is set up,
        // before any presenter is created.
        scope.installModules(object : Module() {
            init {
                bind(Category::class.java).toInstance(category)
            }
        })
    }

    @ProvidePresenter
    fun providePresenter(): SubcategoryPresenter {
        return scope.getInstance(SubcategoryPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The filters row and its button text are set up again each time the view is created.
        binding.filtersLayout.visible()
        binding.bindFilterButton()

        setupScrollElevation()
        setupClickListeners()
        setupRecyclerView()
    }

    private fun FragmentCatalogSubcategoryBinding.bindFilterButton() {
        buttonFilterByParameters.text = resourceManager.getMessage("catalog_subcategories_btnFilter_title")
    }

    companion object {

        fun create(category: Category): SubcategoryFragment {
            val fragment = SubcategoryFragment()
            fragment.arguments = bundleOf(
                CATEGORY_KEY_PARAM to category
            )
            return fragment
        }

        /**
         * This one key is used both to write the argument in create and to read it in the category
         * getter.
         */
        private const val CATEGORY_KEY_PARAM: String = "category"
    }

    override fun showCategory(category: Category) {
        // The title changes only when the category has a parent and that parent has a title;
        // otherwise textTitle keeps its current text.
        category.parent?.title?.let {
            binding.textTitle.text = it
        }
        binding.textSubtitle.text = category.title
    }

    override fun showCategories(items: List<Category>) {
        adapter.setItems(items)
        // The list is shown only once the presenter has delivered items.
        binding.recyclerView.visible()
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) binding.viewProgress.visible()
        else binding.viewProgress.gone()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.goBack()
    }

    private fun setupScrollElevation() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true when the list is scrolled away from the top. The
                // app bar is then raised to 8 and goes back to 0 at the top. This only runs on
                // scroll events, so the first layout keeps the elevation set in the layout.
                if (recyclerView.canScrollVertically(-1)) {
                    binding.viewAppbar.elevation = 8f
                } else {
                    binding.viewAppbar.elevation = 0f
                }
            }
        })
    }

    private fun setupClickListeners() {
        binding.buttonBack.setOnClickListener { onBackPressed() }
        // Back goes through onBackPressed to presenter.goBack, while close calls
        // presenter.onBackClick, so the two buttons reach different presenter methods.
        binding.buttonClose.setOnClickListener { presenter.onBackClick() }
        binding.buttonFilterByParameters.setOnClickListener { presenter.openFilters() }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SubcategoryFragment.adapter
            addItemDecoration(
                ConditionalDividerDecoration(
                    predicate = NonFirstPositionFilter,
                    drawable = ListDivider(context)
                )
            )
        }
    }
}
