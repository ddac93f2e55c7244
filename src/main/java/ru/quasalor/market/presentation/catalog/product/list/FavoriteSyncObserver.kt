/*
 * Mirrors each emitted list of favorite IDs onto the presenter's products: a product whose id is
 * in the list is marked favorite, and any other product is unmarked. Only products whose flag
 * actually changes are upserted into presenter.products and sent to the paginator as UpdateItem.
 */
package ru.quasalor.market.presentation.catalog.product.list

import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation._global.Paginator
import io.reactivex.functions.Consumer
import unnamed.upsert

class FavoriteSyncObserver(private val presenter: ProductListPresenter) : Consumer<List<String>> {

    override fun accept(favoriteIds: List<String>) {
        val productsClone: MutableList<ProductShort> = mutableListOf()
        presenter.products.forEach { item ->
            productsClone.add(item.copy())
        }
        // The flag is set on a copy, so the stored item stays as it is until upsert puts the copy
        // in its place. For example, a product with isFavorite false whose id is emitted becomes
        // true and is written back.
        productsClone.forEach { product ->
            if (favoriteIds.firstOrNull { product.id == it } != null) {

                if (!product.isFavorite) {
                    product.isFavorite = true
                    presenter.products.upsert(
                        predicate = { it.id == product.id },
                        product = product
                    )
                    presenter.paginator.proceed(
                        Paginator.Action.UpdateItem(product)
                    )
                }

            } else {
                if (product.isFavorite) {
                    product.isFavorite = false
                    presenter.products.upsert(
                        predicate = { it.id == product.id },
                        product = product
                    )
                    presenter.paginator.proceed(
                        Paginator.Action.UpdateItem(product)
                    )
                }
            }
        }
    }
}
