/*
 * Shows one order passed in through the fragment arguments: its number, a colored status badge and
 * an optional history button. newInstance stores the order, installModules binds it into the
 * Toothpick scope, and providePresenter takes the presenter from that scope. On each resume the
 * order is handed to the presenter. The view methods switch the body between a two-tab pager and a
 * single info fragment in a container. A payment result reloads the order and reports success or
 * failure in a dialog.
 */
package ru.quasalor.market.ui.order.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.order.detail.RequestDetailMainPresenter
import toothpick.Scope
import toothpick.config.Module
import ru.quasalor.market.databinding.FragmentRequestDetailMainBinding
import unnamed.BaseFragment
import unnamed.OrdersDetailScreen
import unnamed.RequestDetailMainView
import unnamed.RequestInfoScreen
import unnamed.gone
import unnamed.visible
import unnamed.overrideColor
import unnamed.parseStringColor
import unnamed.viewBinding

class RequestDetailMainFragment : BaseFragment(R.layout.fragment_request_detail_main), RequestDetailMainView {

    companion object {
        /**
         * Request code matched in onActivityResult; any other code is passed to the base
         * implementation.
         */
        private const val PAYMENT_REQUEST_CODE = 35468

        private const val ORDER_KEY = "order"

        /**
         * Stores the order under ORDER_KEY for readOrderArgument to read back, so Order must
         * survive the Bundle round trip as a Serializable.
         */
        fun newInstance(order: Order): RequestDetailMainFragment {
            return RequestDetailMainFragment().apply {
                arguments = bundleOf(ORDER_KEY to order)
            }
        }
    }

    val binding by viewBinding(FragmentRequestDetailMainBinding::bind)

    /**
     * Throws IllegalStateException naming the fragment class when arguments are missing or the
     * stored value is not an Order, so the fragment must be created through newInstance.
     */
    val Fragment.readOrderArgument: Order
        get() =
            arguments?.getSerializable(ORDER_KEY) as? Order
                ?: error("${this::class.java.name} - Order not found")

    @InjectPresenter
    lateinit var presenter: RequestDetailMainPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        // Binds the argument Order as a fixed instance so classes resolved from this scope can
        // have it injected; because it is read here, a missing argument fails as soon as modules
        // are installed.
        scope.installModules(object : Module() {
            init {
                bind(Order::class.java)
                        .toInstance(readOrderArgument)
            }
        })
    }

    @ProvidePresenter
    fun providePresenter(): RequestDetailMainPresenter {
        return scope.getInstance(RequestDetailMainPresenter::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            PAYMENT_REQUEST_CODE -> {
                // The order is reloaded for every payment result before a dialog is chosen; result
                // codes other than OK and CANCELED show no dialog at all.
                presenter.loadOrder()

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        AlertDialog.Builder(requireContext())
                                .setTitle(resourceManager.getMessage("requestDetails_payment_title"))
                                .setMessage(resourceManager.getMessage("requestDetails_payment_success"))
                                .setPositiveButton(resourceManager.getMessage("common_ok"), null)
                                .setOnDismissListener({ it.dismiss() })
                                .show()
                    }

                    Activity.RESULT_CANCELED -> {
                        AlertDialog.Builder(requireContext())
                                .setTitle(resourceManager.getMessage("requestDetails_payment_title"))
                                .setMessage(resourceManager.getMessage("requestDetails_payment_failure"))
                                .setPositiveButton(resourceManager.getMessage("common_ok"), null)
                                .setOnDismissListener({ it.dismiss() })
                                .show()
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the presenter is handed the argument order again each time the
        // fragment returns to the foreground, not only on first creation.
        presenter.showOrder(readOrderArgument)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The on-screen back button goes through the same presenter navigation as the system
            // back press.
            backButton.setOnClickListener { onBackPressed() }

            buttonHistory.setOnClickListener { presenter.openHistoryScreen() }
        }
    }

    override fun onBackPressed() {
        presenter.goBack()
    }

    /**
     * Builds a two-page pager, info page first and details page second, and hides the
     * single-fragment container, the reverse of showWithoutFactOrders.
     */
    fun showRequestTypeTabs(order: Order) {
        val fragments = arrayOf(
                RequestInfoScreen(order).createFragment(),
                OrdersDetailScreen(order).createFragment()
        )

        with(binding) {

            container.visibility = View.GONE

            viewPager.visibility = View.VISIBLE

            // Passing 1 selects the androidx behavior where only the visible page is resumed; the
            // child fragment manager keeps the pages owned by this fragment.
            viewPager.adapter = object : FragmentStatePagerAdapter(
                    childFragmentManager,
                    1
            ) {
                override fun getCount(): Int = fragments.size

                override fun getItem(position: Int): Fragment = fragments[position]
            }

            tabLayoutRequestTypes.visibility = View.VISIBLE
            tabLayoutRequestTypes.tabLayout.setupWithViewPager(viewPager)


            // Labels are set after setupWithViewPager and in page order: the parent request title
            // names page 0, the actual request title page 1.
            tabLayoutRequestTypes.setVariants(listOf(
                    resourceManager.getMessage("requestInfo_parentRequest_title"),
                    resourceManager.getMessage("requestInfo_actualRequest_title")
            ))
        }
    }

    override fun showProgress(isVisible: Boolean) {
        with(binding) {

            if (isVisible) {
                viewProgress.visible()
            } else {
                viewProgress.gone()
            }
        }
    }

    override fun showOrderInfo(order: Order, hasHistory: Boolean) {
        with(binding) {

            if (hasHistory) {
                buttonHistory.visible()
            } else {
                buttonHistory.gone()
            }

            // The number is formatted into the order_detail_number message, and the order's state
            // name is itself used as a message key.
            textOrderTitle.text = resourceManager.getFormattedMessage("order_detail_number", order.number)
            orderState.text = resourceManager.getMessage(order.stateName)
            orderState.visible()
            orderState.setTextColor(order.statusTextColor.parseStringColor())
            // Status colors arrive as strings and are parsed before use; the background's current
            // drawable is recolored in place.
            orderState.background.current.overrideColor(order.statusBackgroundColor.parseStringColor())
        }
    }

    override fun showWithFactOrders(order: Order) {
        showRequestTypeTabs(order)
    }

    override fun showWithoutFactOrders(order: Order) {
        with(binding) {

            viewPager.visibility = View.GONE

            tabLayoutRequestTypes.visibility = View.GONE

            container.visibility = View.VISIBLE

            // replace swaps out whatever child fragment the container held, so repeated calls
            // leave a single info fragment there.
            childFragmentManager.beginTransaction()

                    .replace(
                            R.id.container,
                            RequestInfoScreen(order).createFragment()
                    )

                    .commit()
        }
    }
}
