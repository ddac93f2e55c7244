/*
 * Signs in, takes the first plasterboard product by ascending title and sets its quantity to 3.
 * The cart must then hold that product with exactly 3.0, as the zero delta allows no difference.
 */
package ru.quasalor.market.model

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor

class CartInteractorTest : ServerTest() {

    @Test
    fun updatedItemIsInTheCart() {
        signIn()
        val product = get<CatalogInteractor>().getProducts(plasterboard, null, listOf(), LsrSort("TITLE", "ASC")).blockingGet().items!!.first()
        get<CartInteractor>().updateItem(product, 3.0).blockingAwait()
        assertEquals(3.0, get<CartInteractor>().cart.items.single { it.product.id == product.id }.quantity, 0.0)
    }
}
