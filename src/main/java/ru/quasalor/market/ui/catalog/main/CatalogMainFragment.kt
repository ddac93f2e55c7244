package ru.quasalor.market.ui.catalog.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.main.CatalogMainPresenter
import unnamed.BaseFragment
import unnamed.CatalogMainView
import unnamed.CategoryAdapter
import unnamed.CategoryDelegate
import unnamed.FragmentCatalogMainBinding
import unnamed.FragmentViewBindings
import unnamed.b0
import unnamed.getFragmentColorRes
import unnamed.hideKeyboardFromFragment
import unnamed.makeGone
import unnamed.makeInvisible
import unnamed.makeVisible
import unnamed.showSnackMessageOptional
import unnamed.withMainFragment

/**
 * Главный фрагмент каталога.
 */
class CatalogMainFragment : BaseFragment(R.layout.fragment_catalog_main), CatalogMainView {

    private val bindingDelegate = FragmentViewBindings.viewBinding(this, FragmentCatalogMainBinding::bind)

    private val binding by bindingDelegate

    /**
     * Lazy so the click callback reads presenter only on first use, after it has been injected.
     */
    private val adapterLazy = lazy {
        CategoryAdapter(CategoryDelegate { presenter.onCategoryClick(it) })
    }

    private val adapter by adapterLazy

    @InjectPresenter
    lateinit var presenter: CatalogMainPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    @ProvidePresenter
    fun providePresenter(): CatalogMainPresenter {
        return scope.getInstance(CatalogMainPresenter::class.java) as CatalogMainPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()

        val swipeRefresh = binding.swipeRefresh

        swipeRefresh.setColorSchemeResources(R.color.red_main, R.color.default_progress_background)

        swipeRefresh.setOnRefreshListener {
            presenter.refresh()
            // The spinner is cleared at once; loading progress is shown through setProgressVisible
            // instead.
            swipeRefresh.isRefreshing = false
        }

        val recycler = binding.recyclerView

        // Two columns of categories.
        recycler.layoutManager = GridLayoutManager(recycler.context, 2)
        recycler.adapter = adapter

        setupScrollListener()

        binding.buttonMenu.setOnClickListener {
            val parent = parentFragment
            // Without a parent fragment the menu button does nothing.
            if (parent != null) {
                parent.withMainFragment { openDrawer() }
            }
        }
        binding.buttonErrorRetry.setOnClickListener { presenter.refresh() }
        binding.editSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                hideKeyboardFromFragment()
                presenter.openScreen()
            }
            // Returning false leaves the touch unconsumed, so the field still gets its normal
            // handling.
            false
        }
    }

    private fun bindTexts() {
        // Texts come from ResourceManager by key, so resourceManager must be injected before
        // onViewCreated.
        binding.catalogMainTitle.text = resourceManager.getMessage("catalog_main_title")
        binding.editSearch.hint = resourceManager.getMessage("search_searchScreen_input_hint")
        binding.textErrorTitle.text = resourceManager.getMessage("catalog_main_fetchFailed")
        binding.buttonErrorRetry.text = resourceManager.getMessage("catalog_main_retryFetch")
    }

    override fun showCategories(items: List<Category>) {
        binding.recyclerView.makeVisible()
        adapter.setItems(items)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            // Progress hides the list; hiding progress does not bring it back, only showCategories
            // does.
            binding.recyclerView.makeInvisible()
            binding.viewProgress.makeVisible()
        } else {
            binding.viewProgress.makeGone()
        }
    }

    override fun showError(errorMessage: String?) {
        // A null message hides the error view; any non-null text, even empty, shows it.
        if (errorMessage != null) {
            binding.textError.text = errorMessage
            binding.viewError.makeVisible()
        } else {
            binding.viewError.makeGone()
        }
    }

    override fun showMessage(message: String) = showSnackMessageOptional(message)


    override fun showExitDialog() {
        b0.a(requireContext()).apply {
            g(resourceManager.getMessage("close_application"))
            h(resourceManager.getMessage("common_cancel")) { dialog, _ -> dialog.dismiss()  }
            // The positive answer calls openSearch on the presenter.
            k(resourceManager.getMessage("common_yes")) { _, _ -> presenter.openSearch()  }
            d(true)
        }.a().apply {
            setOnShowListener {
                e(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(getFragmentColorRes(2131034178))
                e(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(getFragmentColorRes(R.color.red_900))
            }
        }.show()
    }

    private fun setupScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A value of -1 checks upward: true means the list is scrolled away from its top,
                // so the app bar gets a shadow.
                if (recyclerView.canScrollVertically(-1)) {
                    binding.viewAppbar.elevation = 8f
                } else {
                    // At the top the app bar lies flat with no shadow.
                    binding.viewAppbar.elevation = 0f
                }
            }
        })
    }

    companion object {
        fun create() = CatalogMainFragment()
    }
}
