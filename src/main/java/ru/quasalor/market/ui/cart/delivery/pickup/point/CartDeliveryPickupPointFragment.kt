/*
 * Hosts the pickup-point choice screen. Moxy obtains the presenter through providePresenter, which
 * resolves it from the fragment's scope, and the presenter then drives the view through
 * showProgress, showError, onPointsLoaded and showMessage. In onViewCreated, the error and
 * segmented-control texts are read from ResourceManager keys; the refresh button calls
 * presenter.reload, and the back button goes through navigateBack to presenter.goBack. The view
 * pager has no adapter until onPointsLoaded installs the list and map tabs, links the tab layout
 * and shows the pager.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartDeliveryPickupPointBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.cart.delivery.pickup.point.CartDeliveryPickupPointPresenter
import ru.quasalor.market.ui.cart.delivery.pickup.point.list.CartDeliveryPickupPointListFragment
import ru.quasalor.market.ui.cart.delivery.pickup.point.map.CartDeliveryPickupPointMapFragment
import unnamed.BaseFragment
import unnamed.CartDeliveryPickupPointView
import unnamed.FragmentTabPagerAdapter
import unnamed.gone
import unnamed.visible
import unnamed.showSnackMessage
import unnamed.viewBinding

/**
 * Screen for choosing a pickup point, with list and map tabs switched by a segmented control; the
 * pager is built only when the presenter calls onPointsLoaded.
 */
class CartDeliveryPickupPointFragment : BaseFragment(R.layout.fragment_cart_delivery_pickup_point),
    CartDeliveryPickupPointView {

    /**
     * Must be set before onViewCreated runs, because initErrorTexts and the segmented control read
     * it there; as a lateinit property it throws if it is read while unset.
     */
    @Inject lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: CartDeliveryPickupPointPresenter

    @ProvidePresenter
    fun providePresenter(): CartDeliveryPickupPointPresenter {
        // The presenter is taken from the fragment's scope instead of being constructed here, so
        // its dependencies come from that scope.
        return scope.getInstance(CartDeliveryPickupPointPresenter::class.java)
    }

    val binding by viewBinding(FragmentCartDeliveryPickupPointBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initErrorTexts()

        binding.buttonErrorRefresh.setOnClickListener { presenter.reload() }
        binding.btBack.setOnClickListener { navigateBack() }
        // The labels are set here and again in onPointsLoaded, so the control shows both variants
        // before the pager exists.
        binding.segmentedButtonGroup.setVariants(
            listOf(
                resourceManager.getMessage("order_pickupAddress_list"),
                resourceManager.getMessage("order_pickupAddress_map")
            )
        )
    }

    fun initErrorTexts() {
        with(binding) {
            titleError.text = resourceManager.getMessage("launch_faliedToLoadNeccesaryData")
            buttonErrorRefresh.text = resourceManager.getMessage("launch_retry_title")
        }
    }

    /**
     * Each flag toggles only its own overlay, so hiding progress neither shows nor hides the error
     * view.
     */
    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.viewProgress.visible()
        } else {
            binding.viewProgress.gone()
        }
    }

    override fun showError(isVisible: Boolean) {
        if (isVisible) {
            binding.viewError.visible()
        } else {
            binding.viewError.gone()
        }
    }

    override fun onPointsLoaded() {
        // The fragments are created once per adapter, so calling onPointsLoaded again builds a new
        // adapter with fresh tab fragments.
        binding.viewPager.adapter = object : FragmentTabPagerAdapter(childFragmentManager, 1) {
            // Both tab fragments are created eagerly when the adapter is built, before either tab
            // is selected.
            val fragments: Array<Fragment> = arrayOf(
                CartDeliveryPickupPointListFragment.create(),
                CartDeliveryPickupPointMapFragment.create()
            )

            // The count is fixed at 2 to match the fragments array: position 0 is the list and
            // position 1 is the map. The labels passed to setVariants use the same order.
            override fun getCount(): Int = 2

            // Returns the prebuilt instance rather than a new one, so each position always maps to
            // the same fragment for the life of this adapter.
            override fun getItem(position: Int): Fragment = fragments[position]
        }

        // The tab layout is linked to the pager first, and setVariants runs after it, using the
        // same list-then-map order as the adapter positions.
        binding.segmentedButtonGroup.tabLayout.setupWithViewPager(binding.viewPager)
        binding.segmentedButtonGroup.setVariants(
            listOf(
                resourceManager.getMessage("order_pickupAddress_list"),
                resourceManager.getMessage("order_pickupAddress_map")
            )
        )

        // This method is the only place where the pager is made visible.
        binding.viewPager.visible()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    fun navigateBack() {
        // Back navigation is handed to the presenter instead of being handled by the fragment
        // itself.
        presenter.goBack()
    }

    companion object
}
