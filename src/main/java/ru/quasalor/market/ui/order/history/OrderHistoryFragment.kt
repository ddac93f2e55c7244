/*
 * Shows one order's history as a list, with a close button and an app bar shadow that depends on
 * scroll position. newInstance stores the history object in the fragment arguments, and
 * installModules binds it into the DI scope that providePresenter resolves the presenter from. The
 * presenter delivers entries through showHistory, which hands them to the adapter, and close
 * clicks are forwarded to the presenter.
 */
package ru.quasalor.market.ui.order.history

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.entity.order.OrderHistoryLocal
import ru.quasalor.market.entity.order.OrderHistoryLocalObj
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.order.history.OrderHistoryPresenter

import toothpick.Scope
import toothpick.config.Module

import ru.quasalor.market.databinding.FragmentOrderHistoryBinding
import unnamed.BaseFragment
import unnamed.HistoryAdapter
import unnamed.OrderHistoryDelegate
import unnamed.OrderHistoryView2
import unnamed.viewBinding

class OrderHistoryFragment : BaseFragment(R.layout.fragment_order_history), OrderHistoryView2 {

    private val binding by viewBinding(FragmentOrderHistoryBinding::bind)
    /**
     * Read again from the arguments on every access. Throws if the fragment was built without
     * newInstance or if the stored value has another type.
     */
    private val history: OrderHistoryLocalObj
        get() = arguments?.get("history") as? OrderHistoryLocalObj
            ?: throw IllegalArgumentException("History not found")

    /**
     * Lazy, so resourceManager must already be injected at first access, which happens in
     * onViewCreated or showHistory.
     */
    private val adapter by lazy {
        HistoryAdapter(resourceManager, OrderHistoryDelegate())
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: OrderHistoryPresenter

    @ProvidePresenter
    fun providePresenter(): OrderHistoryPresenter = scope.getInstance(OrderHistoryPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindTitle()

        binding.imageViewHistoryOrderClose.setOnClickListener { onBackClick() }

        setupScrollListener()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@OrderHistoryFragment.adapter
        }
    }

    private fun bindTitle() = with(binding) {
        historyOrderTitle.text = resourceManager.getMessage("historyOrder_title")
    }

    fun onBackClick() = presenter.close()

    // Raise the app bar while the list is scrolled away from the top
    private fun setupScrollListener() {
        binding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true while content remains above the viewport. For
                // example, it is false once the first row sits fully at the top, which sets
                // elevation to 0f.
                if (recyclerView.canScrollVertically(-1)) {
                    binding.viewAppbar.elevation = 8f
                } else {
                    binding.viewAppbar.elevation = 0f
                }
            }
        })
    }

    override fun showHistory(items: List<OrderHistoryLocal>) = adapter.submitList(items)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // Calls the history getter, so the arguments must already be set when this module
                // is installed, or the install throws IllegalArgumentException.
                bind(OrderHistoryLocalObj::class.java).toInstance(history)
            }
        })
    }

    companion object {
        fun newInstance(history: OrderHistoryLocalObj) = OrderHistoryFragment().apply {
            // The key "history" must match the one the history getter reads.
            arguments = bundleOf("history" to history)
        }
    }
}
