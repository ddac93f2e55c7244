/*
 * A cart's items and optional product suggestions; hasContract is mutable and starts false.
 */
package ru.quasalor.market.entity.cart

import java.io.Serializable
import ru.quasalor.market.entity.catalog.ProductShort

data class Cart(
    val items: List<CartItem>,
    val suggestions: List<ProductShort>?,
    var hasContract: Boolean = false
) : Serializable
