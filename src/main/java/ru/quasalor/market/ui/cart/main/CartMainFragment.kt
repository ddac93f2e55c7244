/*
 * Shows the cart. The two adapters forward taps, removals and quantity changes to the presenter,
 * which answers through showCart, showSuggestions and hideSuggestions. showCart switches between
 * the empty view and the checkout button, and recomputes the ruble total from the priced items
 * only.
 */
package ru.quasalor.market.ui.cart.main

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartMainBinding
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.cart.CartItem
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.cart.main.CartMainPresenter
import unnamed.BaseFragment
import unnamed.CartItemAdapter
import unnamed.CartSuggestionAdapter
import unnamed.CartView
import unnamed.SingleDelegateAdapter
import unnamed.formatPrice
import unnamed.gone
import unnamed.showSnackMessage
import unnamed.viewBinding
import unnamed.visible

/** The cart tab: items, suggestions, the total (without a contract) and the way to checkout. */
class CartMainFragment : BaseFragment(R.layout.fragment_cart_main), CartView {

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: CartMainPresenter

    /**
     * Moxy calls this through the presenters binder, so the presenter comes from the fragment's
     * Toothpick scope.
     */
    @ProvidePresenter
    fun providePresenter(): CartMainPresenter = scope.getInstance(CartMainPresenter::class.java)

    private val binding by viewBinding(FragmentCartMainBinding::bind)

    /**
     * Lazy, so the injected resourceManager is read only when onViewCreated first attaches the
     * adapter; the presenter is read inside the callbacks, at tap time. The adapter lives as long
     * as the fragment, across view recreations.
     */
    private val itemsAdapter by lazy {
        SingleDelegateAdapter<CartItem>(CartItemAdapter(resourceManager, { presenter.openCartItemProduct(it) }, { presenter.removeItem(it) }))
    }

    private val suggestionsAdapter by lazy {
        SingleDelegateAdapter<ProductShort>(CartSuggestionAdapter(resourceManager, { presenter.openProduct(it) },
            { product, quantity -> presenter.updateItemQuantity(product, quantity.toDouble()) }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerItems.adapter = itemsAdapter
        binding.recyclerSuggestions.adapter = suggestionsAdapter
        binding.textTotalTitle.text = resourceManager.getMessage("cart_main_totalPrice_title")
        binding.buttonCheckout.setOnClickListener { presenter.openCheckout() }
    }

    override fun showCart(cart: Cart) = with(binding) {
        itemsAdapter.setItems(cart.items)
        if (cart.items.isEmpty()) {
            viewEmpty.visible()
            buttonCheckout.gone()
        } else {
            viewEmpty.gone()
            buttonCheckout.visible()
        }
        // Under a contract, or with nothing to pay for, no total is shown.
        val priced = cart.items.filter { it.isAvailable && it.isAvailableInRegion && it.product.hasPrice }
        if (priced.isEmpty() || cart.hasContract) viewTotal.gone() else viewTotal.visible()
        // Each line is rounded before summing. Prices 99.5 × 3 = 298.5 → 299 and 10.25 × 2 = 20.5
        // → 21 give 320, while rounding the exact sum of 319.0 would give 319. The text is set
        // even while viewTotal is hidden.
        textTotal.text = priced.sumOf { Math.round(it.product._price * it.quantity) }.formatPrice() + " ₽"
    }

    override fun showSuggestions(cart: Cart) {
        // A null suggestions list shows as empty, yet the recycler is still made visible.
        suggestionsAdapter.setItems(cart.suggestions.orEmpty())
        binding.recyclerSuggestions.visible()
    }

    override fun hideSuggestions() = binding.recyclerSuggestions.gone()

    override fun showMessage(message: String) = showSnackMessage(message)
}
