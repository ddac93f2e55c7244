/*
 * Hosts a five-tab shell with a side menu, swapping one child flow fragment at a time inside a
 * single container while a Moxy presenter drives what is shown. The presenter calls the view
 * methods. showContent picks or restores the current tab, binds the tab and menu click handlers
 * and makes the drawer layout visible, so tab switching only works after that call. The
 * selectedTab index (0 catalog, 1 favorite, 2 profile, 3 order, 4 cart) is shared by showTab,
 * tabIndexOf and updateTabHighlight. The starting index comes from the "MainTab" argument written
 * by newInstance.
 */
package ru.quasalor.market.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentMainBinding
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.main.MainPresenter
import ru.quasalor.market.ui._global.view.FragmentViewBindingDelegate
import unnamed.BaseFragment
import unnamed.CartFlow
import unnamed.CatalogFlow
import unnamed.FavoriteFlow
import unnamed.OrderFlow
import unnamed.ProfileFlow
import unnamed.ProgressView
import unnamed.SuccessView
import unnamed.formatImageUrl
import unnamed.getColor
import unnamed.gone
import unnamed.showSnackMessage
import unnamed.viewBinding
import unnamed.visible

class MainFragment : BaseFragment(R.layout.fragment_main), ProgressView {

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: MainPresenter

    private val bindingDelegate: FragmentViewBindingDelegate<FragmentMainBinding> =
        viewBinding(FragmentMainBinding::bind)
    private val binding: FragmentMainBinding by bindingDelegate

    /**
     * Only the tag and createFragment of these flow objects are used, so a tab's child fragment
     * can be found in childFragmentManager by its tag and created on first visit.
     */
    private val catalogTab = CatalogFlow
    private val favoriteTab = FavoriteFlow
    private val profileTab = ProfileFlow
    private val orderTab = OrderFlow
    private val cartTab = CartFlow

    /**
     * Written from the arguments, from a restored child in showContent, or by showTab; read by
     * updateTabHighlight to colour the tabs.
     */
    private var selectedTab = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.window?.setBackgroundDrawableResource(R.color.white)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTabLabels()
        // On recreation the saved arguments are not read again. showContent recovers the tab from
        // the restored child fragments instead.
        if (savedInstanceState == null) {
            // A missing key or null arguments both yield 0, the catalog tab; for example,
            // newInstance(3) makes showContent open the order tab.
            selectedTab = arguments?.getInt("MainTab") ?: 0
        }

        // These two handlers are set here rather than in showContent, so retry and home work while
        // the error and progress views are shown before content is ready.
        binding.buttonLoadCartRefresh.setOnClickListener { presenter.reloadAccount() }
        binding.buttonHome.setOnClickListener { presenter.openMainScreen() }
    }

    @ProvidePresenter
    fun createPresenter(): MainPresenter {
        // Moxy calls this through @ProvidePresenter, so the presenter comes from the fragment's DI
        // scope and is not constructed directly.
        return scope.getInstance(MainPresenter::class.java)
    }

    // Closes the side menu first, then lets the visible tab handle back, else the presenter.
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerLayout.closeDrawer(Gravity.END, true)
        } else {
            findVisibleFragment()?.onBackPressed() ?: presenter.handleBackPress()
        }
    }

    override fun showLoadCartError(isVisible: Boolean) {
        if (isVisible)
            binding.viewLoadCartError.visible() else binding.viewLoadCartError.gone()
    }

    override fun showLoadCartProgress(isVisible: Boolean) {
        if (isVisible)
            binding.viewLoadCartProgress.visible() else binding.viewLoadCartProgress.gone()
    }

    override fun showContent() {
        val visibleFragment = findVisibleFragment()
        // A child that is already present, for example one restored after recreation, is kept and
        // only its tag is mapped back to an index (the cart tag gives 4); otherwise the stored tab
        // is added.
        if (visibleFragment != null) selectedTab = tabIndexOf(visibleFragment)
        else showTab(selectedTab)
        // Needed for the restored branch, which skips showTab and its own highlight update.
        updateTabHighlight()
        bindMenuClicks()
        bindTabClicks()
        binding.drawerLayout.visible()
    }

    override fun showContacts(isVisible: Boolean) {
        if (isVisible) binding.buttonContacts.visible() else binding.buttonContacts.gone()
    }

    /**
     * Does nothing when the catalog fragment has not been created yet or does not implement
     * SuccessView.
     */
    override fun invalidateCatalog() {
        (childFragmentManager.findFragmentByTag(catalogTab.tag) as? SuccessView)?.showSuccess()
    }

    fun selectCatalogTab() {
        showTab(0)
    }

    override fun showError(message: String) =
        showSnackMessage(message)

    @SuppressLint("SetTextI18n")
    override fun showContract(contract: Contract, logo: String) {
        // A stub contract shows the no-contract message and image. The logo is loaded only when
        // non-empty, so an empty logo leaves the image view with whatever it already held.
        if (contract.isStub) {
            binding.textContractNumber.text = resourceManager.getMessage("products_list_no_contract")
            binding.textContractOrganization.gone()
            if (logo.isNotEmpty())
                Glide.with(requireContext()).load(logo.formatImageUrl())
                    .into(binding.imageNoContract)
            binding.imageNoContract.visible()
        } else {
            // A real contract shows its number with a "№" prefix, plus its title.
            binding.textContractNumber.text =
                "№${contract.number}"
            binding.textContractOrganization.text = contract.title
            binding.textContractOrganization.visible()
            binding.imageNoContract.gone()
        }
    }

    override fun showCartCount(count: Int) {
        // Zero or negative counts hide the badge instead of showing "0".
        if (count > 0) {
            binding.textCartCount.text = count.toString()
            binding.textCartCount.visible()
        } else {
            binding.textCartCount.gone()
        }
    }

    override fun showFavoritesCount(count: Int) {
        if (count > 0) {
            binding.textFavoriteCount.text = count.toString()
            binding.textFavoriteCount.visible()
        } else {
            binding.textFavoriteCount.gone()
        }
    }
    /**
     * Returns null when there are no children or when the first non-hidden child is not a
     * BaseFragment; onBackPressed and showContent both rely on that null.
     */
    private fun findVisibleFragment(): BaseFragment? =
            childFragmentManager.fragments.firstOrNull { !it.isHidden } as? BaseFragment

    private fun bindTabLabels() {
        binding.tabCatalog.text = resourceManager.getMessage("mainMenu_catalog")
        binding.tabFavorite.text = resourceManager.getMessage("mainMenu_favorite")
        binding.tabProfile.text = resourceManager.getMessage("mainMenu_profile")
        binding.tabOrder.text = resourceManager.getMessage("mainMenu_requests")
        binding.tabCart.text = resourceManager.getMessage("mainMenu_cart")
        binding.buttonContacts.text = resourceManager.getMessage("sideMenu_contacts")
        binding.buttonServiceRules.text = resourceManager.getMessage("sideMenu_rules")
        binding.buttonPrivacyPolicy.text = resourceManager.getMessage("sideMenu_privacyPolicy")
        binding.buttonFeedback.text = resourceManager.getMessage("sideMenu_feedback")

        binding.loadMainErrorTitle.text =
            resourceManager.getMessage("launch_faliedToLoadNeccesaryData")
        binding.buttonLoadCartRefresh.text = resourceManager.getMessage("launch_retry_title")
    }

    private fun bindTabClicks() {
        binding.tabCatalog.setOnClickListener { showTab(0) }
        binding.tabFavorite.setOnClickListener { showTab(1) }
        binding.tabProfile.setOnClickListener { showTab(2) }
        binding.tabOrder.setOnClickListener { showTab(3) }
        binding.tabCart.setOnClickListener { showTab(4) }
    }

    /**
     * The catalog tag and any unknown tag both map to 0.
     */
    private fun tabIndexOf(fragment: Fragment): Int = when (fragment.tag) {
        favoriteTab.tag -> 1
        profileTab.tag -> 2
        orderTab.tag -> 3
        cartTab.tag -> 4
        else -> 0
    }

    private fun showTab(position: Int) {
        selectedTab = position
        // This local shadows the field and holds the flow object. Any position outside 0..4 falls
        // back to the catalog flow, while the field keeps the raw position.
        val selectedTab = requireActivity().also {
            // The catalog tab keeps its layout when the keyboard opens; other tabs resize.
            if (position == 0) {
                it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            } else {
                it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }.run {
            when(position) {
                0 -> catalogTab
                1 -> favoriteTab
                2 -> profileTab
                3 -> orderTab
                4 -> cartTab
                else -> catalogTab
            }
        }

        val currentFragment: Fragment? = findVisibleFragment()
        val nextFragment: Fragment? = childFragmentManager.findFragmentByTag(selectedTab.tag)

        // Re-selecting the tab that is already shown builds no transaction.
        if (currentFragment != null && nextFragment != null && currentFragment == nextFragment) {
            return
        }

        childFragmentManager.beginTransaction().apply {
            if (nextFragment == null) {
                // On the first visit the tab is created and added under its tag, so later
                // findFragmentByTag calls reuse this instance instead of creating another.
                add(R.id.frameFragmentContainer, selectedTab.createFragment()!!, selectedTab.tag)
            }

            if (currentFragment != null) {
                // Detaching removes the old tab's view but keeps the fragment registered under its
                // tag, so it can be attached again later.
                detach(currentFragment)
                currentFragment.userVisibleHint = false
            }
            if (nextFragment != null) {
                attach(nextFragment)
                nextFragment.userVisibleHint = true
            }
        }.commit()
        // commit() runs later, but the highlight depends only on the field, so it can be updated
        // now.
        updateTabHighlight()
    }

    private fun updateTabHighlight() {
        styleTab(binding.tabCatalog, selectedTab == 0)
        styleTab(binding.tabFavorite, selectedTab == 1)
        styleTab(binding.tabProfile, selectedTab == 2)
        styleTab(binding.tabOrder, selectedTab == 3)
        styleTab(binding.tabCart, selectedTab == 4)
    }

    private fun styleTab(tabView: AppCompatTextView, isSelected: Boolean) {
        if (isSelected) {
            // Index 1 is the top compound drawable, so each tab view needs a top icon for setTint
            // to have a target.
            tabView.compoundDrawables[1].setTint(getColor(R.color.colorAccent))
            tabView.setTextColor(getColor(R.color.colorAccent))
        } else {
            tabView.compoundDrawables[1].setTint(getColor(R.color.coalDark))
            tabView.setTextColor(getColor(R.color.coalDark))
        }
    }

    fun openDrawer() {
        // Opens the end-side drawer with animation. It closes again through the close button, a
        // back press, or any menu action.
        binding.drawerLayout.openDrawer(Gravity.END, true)
    }

    private fun bindMenuClicks() {
        binding.buttonMenuClose.setOnClickListener {
            binding.drawerLayout.closeDrawer(Gravity.END, true)
        }

        // Each menu action forwards to the presenter first and then closes the drawer.
        binding.buttonContacts.setOnClickListener {
            presenter.openStartScreen()
            binding.drawerLayout.closeDrawer(Gravity.END, true)
        }
        binding.buttonServiceRules.setOnClickListener {
            presenter.openPrimaryLink()
            binding.drawerLayout.closeDrawer(Gravity.END, true)
        }
        binding.buttonPrivacyPolicy.setOnClickListener {
            presenter.openSecondaryLink()
            binding.drawerLayout.closeDrawer(Gravity.END, true)
        }
        binding.buttonFeedback.setOnClickListener {
            presenter.openDefaultScreen()
            binding.drawerLayout.closeDrawer(Gravity.END, true)
        }
    }

    companion object {
        /**
         * The tab index is read only on first creation; after recreation, showContent takes the
         * tab from the restored child instead.
         */
        fun newInstance(mainTab: Int) = MainFragment().apply {
            arguments = bundleOf("MainTab" to mainTab)
        }
    }
}
