/*
 * Shows the catalog's categories in a two-column grid and passes user actions to
 * CatalogMainPresenter, which drives the screen back through the CatalogMainView callbacks below.
 * Labels are filled from ResourceManager by string keys when the view is created, so
 * resourceManager must be injected before onViewCreated runs. Pull-to-refresh, the retry button
 * and the search field each hand off to the presenter. The list, progress and error views are
 * shown and hidden by separate calls, so what is visible depends on the order in which the
 * presenter makes them. A scroll listener raises the app bar while the list is away from its top.
 */
package ru.quasalor.market.ui.catalog.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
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
import ru.quasalor.market.databinding.FragmentCatalogMainBinding
import unnamed.viewBinding
import unnamed.getColor
import unnamed.hideKeyboard
import unnamed.gone
import unnamed.invisible
import unnamed.visible
import unnamed.showSnackMessage
import unnamed.withMainFragment

/**
 * Главный фрагмент каталога.
 */
class CatalogMainFragment : BaseFragment(R.layout.fragment_catalog_main), CatalogMainView {

    private val binding by viewBinding(FragmentCatalogMainBinding::bind)

    /**
     * Built on first access, which is in onViewCreated; each category click is passed to
     * presenter.onCategoryClick.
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
        // Moxy calls this to create the presenter; the instance comes from scope and is cast, so
        // scope must yield a CatalogMainPresenter.
        return scope.getInstance(CatalogMainPresenter::class.java) as CatalogMainPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()

        val swipeRefresh = binding.swipeRefresh

        swipeRefresh.setColorSchemeResources(R.color.red_main, R.color.default_progress_background)

        swipeRefresh.setOnRefreshListener {
            presenter.refresh()
            // The spinner is cleared at once; loading progress is shown through showLoadCategoryProgress
            // instead.
            swipeRefresh.isRefreshing = false
        }

        val recycler = binding.recyclerView

        // Two categories per row.
        recycler.layoutManager = GridLayoutManager(recycler.context, 2)
        recycler.adapter = adapter

        setupScrollListener()

        binding.buttonMenu.setOnClickListener {
            // The drawer opens only when this fragment sits inside a parent fragment; with no
            // parent the tap does nothing.
            val parent = parentFragment
            if (parent != null) {
                parent.withMainFragment { openDrawer() }
            }
        }
        binding.buttonErrorRetry.setOnClickListener { presenter.refresh() }
        // Nothing is typed here: when the finger lifts, the keyboard is hidden and the presenter
        // opens another screen. Returning false leaves the touch to the field's normal handling.
        binding.editSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                hideKeyboard()
                presenter.openScreen()
            }
            false
        }
    }

    private fun bindTexts() {
        // Each label is looked up by its key, so a renamed key changes the shown text.
        binding.catalogMainTitle.text = resourceManager.getMessage("catalog_main_title")
        binding.editSearch.hint = resourceManager.getMessage("search_searchScreen_input_hint")
        binding.textErrorTitle.text = resourceManager.getMessage("catalog_main_fetchFailed")
        binding.buttonErrorRetry.text = resourceManager.getMessage("catalog_main_retryFetch")
    }

    override fun showCategoryList(items: List<Category>) {
        binding.recyclerView.visible()
        adapter.setItems(items)
    }

    override fun showLoadCategoryProgress(isVisible: Boolean) {
        if (isVisible) {
            // Progress hides the list; hiding progress does not bring it back, only showCategoryList
            // does.
            binding.recyclerView.invisible()
            binding.viewProgress.visible()
        } else {
            binding.viewProgress.gone()
        }
    }

    /**
     * A null message hides the error view; any non-null message, even an empty one, shows it with
     * that text. The list and progress views are left as they are.
     */
    override fun showLoadCategoryError(errorMessage: String?) {
        if (errorMessage != null) {
            binding.textError.text = errorMessage
            binding.viewError.visible()
        } else {
            binding.viewError.gone()
        }
    }

    override fun showMessage(message: String) = showSnackMessage(message)


    /**
     * Not part of CatalogMainView; it asks before leaving. Cancel, or tapping outside the dialog,
     * only dismisses it.
     */
    fun showExitDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setMessage(resourceManager.getMessage("close_application"))
            setNegativeButton(resourceManager.getMessage("common_cancel")) { dialog, _ -> dialog.dismiss()  }
            // The positive answer exits through the presenter, which closes the app.
            setPositiveButton(resourceManager.getMessage("common_yes")) { _, _ -> presenter.goBack()  }
            setCancelable(true)
        }.create().apply {
            // Colors are set in the show listener, once the dialog's buttons exist.
            setOnShowListener {
                getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(getColor(2131034178))
                getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(getColor(R.color.red_900))
            }
        }.show()
    }

    private fun setupScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true while the list can still move up, that is, while
                // it is not at its top. The app bar then gets an elevation of 8, and 0 again at
                // the top.
                if (recyclerView.canScrollVertically(-1)) {
                    binding.viewAppbar.elevation = 8f
                } else {
                    binding.viewAppbar.elevation = 0f
                }
            }
        })
    }

    companion object {
        /**
         * Factory for the fragment; it takes no arguments.
         */
        fun create() = CatalogMainFragment()
    }
}
