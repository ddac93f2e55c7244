/*
 * Product queries and image serving against the in-process server.
 */
package ru.quasalor.market.model

import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.catalog.FilterTitledValue
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.model.interactor.CatalogInteractor
import unnamed.formatImageUrl

class CatalogInteractorTest : ServerTest() {

    @Test
    fun productPageIsFilteredAndSorted() {
        signIn()
        val brand = ProductFilter("brand", "Производитель", "checkbox", listOf(FilterTitledValue("Knauf", "knauf")), null, null, null, null)
        brand.setValue("knauf")
        val page = get<CatalogInteractor>().getProducts(plasterboard, null, listOf(brand), LsrSort("PRICE", "DESC")).blockingGet()
        // With only the brand value selected and price sorted descending, the seeded server
        // returns these three ids in exactly this order.
        assertEquals(listOf("p02", "p01", "p05"), page.items!!.map { it.id })
    }

    @Test
    fun categoryImageIsServedFromThisMachine() {
        // No sign-in here, so category listing and images must be reachable without a session.
        val image = get<CatalogInteractor>().getCategories().blockingGet().first().image!!
        assertEquals("image/png", URL(image).openConnection().contentType)
        // `formatImageUrl` turns a relative path into a URL on the same server, and a missing
        // image answers 404.
        assertEquals(404, (URL("/catalog/none.png".formatImageUrl()).openConnection() as HttpURLConnection).responseCode)
    }
}
