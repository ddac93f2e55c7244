/*
 * One cart line: product, fractional quantity, general and regional availability, and a mutable
 * hasContract flag that starts false.
 */
package ru.quasalor.market.entity.cart

import java.io.Serializable
import ru.quasalor.market.entity.catalog.ProductShort

data class CartItem(
    val product: ProductShort,
    val quantity: Double,
    val isAvailable: Boolean,
    val isAvailableInRegion: Boolean,
    var hasContract: Boolean = false
) : Serializable
