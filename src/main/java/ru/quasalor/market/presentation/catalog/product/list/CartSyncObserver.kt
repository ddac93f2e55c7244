/*
 * Keeps the presenter's product list in step with each emitted cart. It walks copies of
 * presenter.products. When the cart has items, a product found in the cart with a different
 * quantity is replaced by the cart's product object, and a product missing from the cart is reset
 * through clearQuantity. When the cart is empty, every product with a positive quantity is reset.
 * Each change is written to presenter.products with upsert and forwarded to presenter.paginator as
 * UpdateItem.
 */
package ru.quasalor.market.presentation.catalog.product.list

import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.catalog.clearQuantity
import ru.quasalor.market.presentation._global.Paginator
import io.reactivex.functions.Consumer
import unnamed.upsert

class CartSyncObserver(private val presenter: ProductListPresenter) : Consumer<Cart> {

    override fun accept(cart: Cart) {
        if (cart.items.isNotEmpty()) {
            val productsClone: MutableList<ProductShort> = mutableListOf()
            // Iterating over copies keeps the loop off the list that upsert changes, and the copy
            // stays usable after its stored entry is replaced.
            presenter.products.forEach { item  -> productsClone.add(item.copy()) }
            productsClone.forEach { product ->
                cart.items.firstOrNull { product.id == it.product.id }?.let { item ->
                    if (product.quantity != item.product.quantity) {
                        presenter.products.upsert(
                            predicate = { it.id == product.id },
                            product = item.product.also {
                                it.hasContract = product.hasContract
                                it.isFavorite = product.isFavorite
                                it.label = product.label
                            }
                        )
                        presenter.paginator.proceed(
                            Paginator.Action.UpdateItem(item.product)
                        )
                    }
                } ?: if (product.quantity > 0) {
                    presenter.products.upsert(
                        predicate = { it.id == product.id },
                        product = product.clearQuantity().copy()
                    )
                    presenter.paginator.proceed(
                        Paginator.Action.UpdateItem(product.clearQuantity())
                    )
                } else {
                    presenter.paginator.proceed(
                        Paginator.Action.UpdateItem(product.clearQuantity())
                    )
                }
            }
        } else {
            val productsClone: MutableList<ProductShort> = mutableListOf()
            presenter.products.forEach { item  -> productsClone.add(item.copy()) }
            // An empty cart means no product should carry a quantity, so only products above zero
            // are touched.
            productsClone.forEach { product ->
                if (product.quantity > 0) {
                    presenter.products.upsert(
                        predicate = { it.id == product.id },
                        product = product.clearQuantity().copy()
                    )
                    presenter.paginator.proceed(
                        Paginator.Action.UpdateItem(product.clearQuantity().copy())
                    )
                }
            }
        }
    }
}
