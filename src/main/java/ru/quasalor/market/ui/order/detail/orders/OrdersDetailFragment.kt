/*
 * Shows the fact orders of one Order as a list with a progress indicator and serves as the view
 * for OrdersDetailsPresenter. The Order comes from the fragment arguments and is bound into the
 * Toothpick scope, from which the presenter is then resolved. The presenter pushes results back
 * through showOrders, showProgress and showMessage, and row clicks go back to it.
 */
package ru.quasalor.market.ui.order.detail.orders

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.order.detail.orders.OrdersDetailsPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.OrderAdapter
import unnamed.OrderItemsAdapter
import unnamed.OrdersView
import unnamed.RecyclerProgressBinding
import unnamed.gone
import unnamed.visible
import unnamed.showSnackMessage
import unnamed.viewBinding

class OrdersDetailFragment : BaseFragment(R.layout.fragment_orders_detail), OrdersView {

    companion object {
        fun newInstance(
            order: Order
        ) = OrdersDetailFragment().apply {
            // Stored under the same "order" key that the order getter reads back with
            // getSerializable.
            arguments = bundleOf(
                "order" to order,
            )
        }
    }

    @InjectPresenter
    lateinit var presenter: OrdersDetailsPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    private val bindingDelegate = viewBinding(BindingFactory)
    private val binding by bindingDelegate

    /**
     * Re-read from the arguments on every access; it throws if the key is absent or does not hold
     * an Order.
     */
    private val order: Order
        get() = (arguments?.getSerializable("order") as? Order)
            ?: error("${javaClass.name} - Order not found")

    /**
     * Created on first access, which is in setupRecyclerView, so resourceManager must be injected
     * by then or the lateinit read throws. withContract is true only when contractId is neither
     * null nor empty.
     */
    private val adapter: OrderItemsAdapter by lazy {
        OrderItemsAdapter(
            OrderAdapter(
                resourceManager = resourceManager,
                withContract = (order.contractId.isNullOrEmpty()).not(),
                paymentClickListener = { presenter.startPayment(it, parentFragment) },
                questionClickListener = { presenter.openFactOrder(it) }
            )
        )
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // Makes this Order injectable in the scope that createPresenter fetches the
                // presenter from.
                bind(Order::class.java).toInstance(order)
            }
        })
    }

    @ProvidePresenter
    fun createPresenter(): OrdersDetailsPresenter = scope.getInstance(OrdersDetailsPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    //region =================== MVP ===================

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showProgress(isVisible: Boolean) {
        binding.viewProgress.apply { if (isVisible) visible() else gone() }
    }

    override fun showOrders(orders: List<FactOrder>) {
        adapter.setItems(orders)
    }

    //endregion

    //region =================== Setup ===================

    private fun setupRecyclerView() = with(binding.recyclerView) {
        layoutManager = LinearLayoutManager(requireContext())
        // The qualified this is needed because inside with(recyclerView) a bare adapter would name
        // the RecyclerView's own property.
        adapter = this@OrdersDetailFragment.adapter
    }

    //endregion

    object BindingFactory : (View) -> RecyclerProgressBinding {
        override fun invoke(view: View): RecyclerProgressBinding =
            RecyclerProgressBinding.bind(view)
    }
}
