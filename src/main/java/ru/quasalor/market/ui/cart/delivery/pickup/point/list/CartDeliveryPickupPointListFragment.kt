/*
 * Shows the pickup points as a vertical list inside the list tab, with a progress view while
 * loading and an empty state when no points arrive. Moxy supplies the presenter through
 * providePresenter, and the presenter pushes data in through showPointList. Tapping an item goes
 * through PickupPointAdapterDelegate's callback to presenter.selectPickupPoint.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartDeliveryPickupPointListBinding
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.cart.delivery.pickup.point.list.CartDeliveryPickupPointListPresenter
import unnamed.BaseFragment
import unnamed.CartDeliveryPickupPointListView
import unnamed.PickupPointAdapterDelegate
import unnamed.PickupPointListAdapter
import unnamed.gone
import unnamed.visible
import unnamed.viewBinding

class CartDeliveryPickupPointListFragment :
    BaseFragment(R.layout.fragment_cart_delivery_pickup_point_list),
    CartDeliveryPickupPointListView {

    @Inject lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: CartDeliveryPickupPointListPresenter

    val binding by viewBinding(FragmentCartDeliveryPickupPointListBinding::bind)

    /**
     * The lazy delegate creates the adapter once per fragment instance and keeps it for reuse. Its
     * click lambda reads presenter only when a click happens, so the presenter must be bound by
     * then.
     */
    val adapter: PickupPointListAdapter by lazy {
        PickupPointListAdapter(
            PickupPointAdapterDelegate {
                presenter.selectPickupPoint(it)
            }
        )
    }

    @ProvidePresenter
    fun providePresenter(): CartDeliveryPickupPointListPresenter {
        return scope.getInstance(CartDeliveryPickupPointListPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initEmptyTexts()
        initRecyclerView()
    }

    fun initEmptyTexts() {
        with(binding) {
            emptyTitle.text =
                resourceManager.getMessage("delivery_pickup_point_list_not_found")

            emptyDescription.text =
                resourceManager.getMessage("delivery_pick_point_list_no_points_for_this_region")
        }
    }

    override fun showPointList(items: List<PickupPoint>) {
        // The progress view is hidden on every result, including an empty one.
        binding.viewLoadProgress.gone()

        // An empty list does not clear the adapter; it keeps its previous items and only the
        // visibility switches to the empty state.
        if (items.isEmpty()) {
            binding.recyclerView.gone()
            binding.viewEmpty.visible()
        } else {
            adapter.setItems(items)
            binding.viewEmpty.gone()
            binding.recyclerView.visible()
        }
    }

    fun initRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is required because, inside with(recyclerView), a plain adapter
            // would refer to the RecyclerView's own property.
            adapter = this@CartDeliveryPickupPointListFragment.adapter
        }
    }

    companion object {

        fun create() = CartDeliveryPickupPointListFragment()

    }
}
