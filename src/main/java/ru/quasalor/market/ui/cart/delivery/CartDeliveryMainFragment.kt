/*
 * Hosts the delivery step of checkout, where a two-page pager switches between pickup and address
 * delivery. A single create-order button reads the address info from the page on screen and hands
 * it to the presenter. The presenter reports back through showProgress, showOrderCreated and
 * showMessage. onViewCreated reads resourceManager at once for the button text and tab labels, so
 * injection must have filled it before the view is created.
 */
package ru.quasalor.market.ui.cart.delivery

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Inject
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartDeliveryMainBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.cart.delivery.CartDeliveryMainPresenter
import ru.quasalor.market.ui.cart.delivery.address.CartDeliveryAddressFragment
import ru.quasalor.market.ui.cart.delivery.pickup.CartDeliveryPickupFragment
import unnamed.BaseFragment
import unnamed.CartDeliveryMainView
import unnamed.FragmentTabPagerAdapter
import unnamed.getColor
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.showSnackMessage
import unnamed.visible
import unnamed.viewBinding

class CartDeliveryMainFragment : BaseFragment(R.layout.fragment_cart_delivery_main),
    CartDeliveryMainView {
    companion object {
        fun newInstance(): CartDeliveryMainFragment {
            return CartDeliveryMainFragment()
        }
    }

    /**
     * Order matters: index 0 is pickup and index 1 is address delivery, matching the click
     * handler's branches and the tab labels. Both pages are created once, per instance of this
     * fragment; after a restore the pager keeps its own restored pages instead.
     */
    private val fragments = arrayOf<Fragment>(
        CartDeliveryPickupFragment.createInstance(),
        CartDeliveryAddressFragment.createInstance()
    )

    @InjectPresenter
    lateinit var presenter: CartDeliveryMainPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    @ProvidePresenter
    fun createPresenter(): CartDeliveryMainPresenter {
        // Moxy calls this instead of constructing the presenter itself, so the instance comes from
        // the fragment's dependency scope.
        return scope.getInstance(CartDeliveryMainPresenter::class.java)
    }

    private val binding by viewBinding(FragmentCartDeliveryMainBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCreateOrderButtonText()
        setupViewPager()
        binding.buttonCreateOrder.setOnClickListener {
            hideKeyboard()
            // The branch depends on the page shown when the button is tapped, and any position
            // other than 0 or 1 does nothing.
            when (binding.viewPager.currentItem) {
                0 -> {
                    // instantiateItem returns the page the adapter already holds for this
                    // position. This reaches the live fragment, including one the pager restored,
                    // rather than the entry in fragments.
                    val fragment = binding.viewPager.adapter?.instantiateItem(binding.viewPager, 0) as CartDeliveryPickupFragment
                    presenter.createOrder(fragment.getAddressInfo())
                }
                1 -> {
                    val fragment = binding.viewPager.adapter?.instantiateItem(binding.viewPager, 1) as CartDeliveryAddressFragment
                    // Validation runs first so the page can flag its fields. An order is sent only
                    // when the address is non-empty, so a null or empty address sends nothing.
                    fragment.validateAddress()
                    if (!fragment.getAddressInfo().address.isNullOrEmpty()) {
                        presenter.createOrder(fragment.getAddressInfo())
                    }
                }
            }
        }
        binding.buttonBack.setOnClickListener {
            onCreateOrderClick()
        }
    }

    private fun setCreateOrderButtonText() {
        binding.buttonCreateOrder.text = resourceManager.getMessage("order_deliveryType_requestOrder_title")
    }

    fun onCreateOrderClick() {
        presenter.goBack()
    }

    private fun setupViewPager() {
        binding.viewPager.adapter =
            object : FragmentTabPagerAdapter(
                childFragmentManager,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getCount(): Int {
                    // The count is fixed at two to match the fragments array, which getItem
                    // indexes directly; a larger count would index past its end.
                    return 2
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }
        binding.customTabLayout.apply {
            tabLayout.setupWithViewPager(binding.viewPager)
            // Labels follow page order, with pickup first and delivery second, matching the
            // positions the click handler checks.
            setVariants(
                variants = listOf(
                    resourceManager.getMessage("order_deliveryType_pickup"),
                    resourceManager.getMessage("order_deliveryType_delivery")
                )
            )
        }
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            // invisible rather than gone keeps the button's space, so the layout does not shift
            // while the progress view shows in its place.
            binding.buttonCreateOrder.invisible()
            binding.viewProgress.visible()
        } else {
            binding.buttonCreateOrder.visible()
            binding.viewProgress.gone()
        }
    }

    override fun showOrderCreated(orderNumber: String) {
        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(resourceManager.getFormattedMessage("order_create_success_message", orderNumber))
            setMessage(resourceManager.getMessage("order_alert_createRequestSuccess_description"))
            setPositiveButton(resourceManager.getMessage("order_success_toCatalog")) { _, _ ->
                presenter.openAddressStep()
            }
            setNegativeButton(resourceManager.getMessage("order_success_toOrderList")) { _, _ ->
                presenter.openPickupStep()
            }
            // The dialog cannot be cancelled, so it closes only through one of its two buttons.
            setCancelable(false)
        }
        val dialog = builder.create()
        // The dialog's buttons can only be fetched once it is shown, so their colors are set in
        // this listener rather than on the builder.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getColor(R.color.black_75))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.cornflower))
        }
        dialog.show()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

}
