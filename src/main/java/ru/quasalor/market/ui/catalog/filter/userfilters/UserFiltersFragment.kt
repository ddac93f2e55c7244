/*
 * Shows a user's saved product filters for a category and passes the chosen one back to the
 * fragment that opened this screen. Arguments bundled by newInstance are read back, bound into the
 * injection scope, and used to build the presenter. The presenter fills the list through
 * showFiltersList and returns a pick through setResult. Row taps and the apply button go to the
 * presenter.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentUserFiltersBinding
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.filter.userfilters.UserFiltersPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.FilterListeners
import unnamed.ProductFiltersView
import unnamed.UserFiltersAdapter
import unnamed.viewBinding

class UserFiltersFragment : BaseFragment(R.layout.fragment_user_filters), ProductFiltersView {

    @InjectPresenter lateinit var presenter: UserFiltersPresenter

    @Inject lateinit var resourceManager: ResourceManager

    private val binding by viewBinding(FragmentUserFiltersBinding::bind)
    /**
     * Built lazily on first use, so the presenter field is already injected by the time these
     * listeners can fire.
     */
    private val adapter by lazy {
        val listeners = FilterListeners(
            onSelectClick = { presenter.selectFilter(it) },
            onDeleteClick = { presenter.openFilterDialog(it, this) }
        )
        UserFiltersAdapter(listeners)
    }

    /**
     * Each access reads the arguments again, so newInstance must have set them before anything
     * reads these properties.
     */
    private val category: Category get() = arguments?.getSerializable(KEY_CATEGORY) as Category
    private val userFilters: UserFilterResponse
        get() = arguments?.getSerializable(KEY_USER_FILTERS) as UserFilterResponse

    /**
     * Binds both arguments into the scope so the presenter obtained in providePresenter can
     * receive them as dependencies.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(UserFilterResponse::class.java).toInstance(userFilters)
                bind(Category::class.java).toInstance(category)
            }
        })
    }

    @ProvidePresenter
    fun providePresenter(): UserFiltersPresenter {
        return scope.getInstance(UserFiltersPresenter::class.java)
    }

    /**
     * The list is reloaded only for request code 5029 with RESULT_OK and a serializable extra. An
     * OK result without that extra does nothing, and every other code falls through to the base
     * class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 5029 && resultCode == Activity.RESULT_OK) {
            data?.getSerializableExtra("userFilterResponse")?.let {
                presenter.loadFilters(it as UserFilterResponse)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTexts()
        binding.buttonClose.setOnClickListener { onBackPressed() }
        binding.buttonSelect.setOnClickListener { presenter.applySelected() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    /**
     * Both texts come from resource keys rather than fixed strings.
     */
    private fun applyTexts() {
        binding.collapsingToolbar.title = resourceManager.getMessage("filter_filterView_set_unselected_hint")
        binding.buttonSelect.text = resourceManager.getMessage("filter_filterView_buttonApply_title")
    }

    override fun showFiltersList(items: List<LsrUserProductFilter>) {
        adapter.submitItems(items)
    }

    /**
     * The selection is delivered by calling the target fragment's onActivityResult directly with
     * RESULT_OK. If no target fragment is set, nothing is delivered.
     */
    override fun setResult(userFilter: LsrUserProductFilter) {
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("selected_user_filter", userFilter))
    }

    /**
     * The close button also ends up here, so the presenter handles every exit.
     */
    override fun onBackPressed() {
        presenter.goBack()
    }

    companion object {
        private const val KEY_USER_FILTERS = "user_filters"
        private const val KEY_CATEGORY = "category"

        /**
         * Stores both values under the keys that the category and userFilters getters read back.
         */
        fun newInstance(filters: UserFilterResponse?, category: Category): UserFiltersFragment {
            return UserFiltersFragment().apply {
                arguments = bundleOf(
                    KEY_USER_FILTERS to filters,
                    KEY_CATEGORY to category
                )
            }
        }
    }
}
