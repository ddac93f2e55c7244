/*
 * Order creation from the cart and raw document download against the in-process server.
 */
package ru.quasalor.market.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.cart.delivery.AddressInfo
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.OrderInteractor

class OrderInteractorTest : ServerTest() {

    @Test
    fun orderIsCreatedFromTheCart() {
        signIn()
        val product = get<CatalogInteractor>().getProducts(plasterboard, null, listOf(), LsrSort("TITLE", "ASC")).blockingGet().items!!.first()
        get<CartInteractor>().updateItem(product, 2.0).blockingAwait()
        val order = get<OrderInteractor>().createOrder(AddressInfo("Москва, ул. Ленина, 1", null, null)).blockingGet()
        assertTrue(order.number.isNotEmpty())
        // Creating an order leaves the cart empty.
        assertTrue(get<CartInteractor>().cart.items.isEmpty())
    }

    @Test
    fun documentIsDownloadedAsItIs() {
        // The range `bytes=0-9` is inclusive, so a partial response (206) carries exactly 10
        // bytes.
        val part = get<OrderInteractor>().downloadFile("f1", "bytes=0-9").blockingGet()
        assertEquals(206, part.code())
        assertEquals(10, part.body()!!.bytes().size)
    }
}
