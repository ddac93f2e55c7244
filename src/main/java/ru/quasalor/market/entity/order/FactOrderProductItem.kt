/*
 * An order line whose raw price is mapped from the JSON field "price" and exposed formatted.
 */
package ru.quasalor.market.entity.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.quasalor.market.entity.catalog.ProductMeasureUnit
import unnamed.formatPrice

/**
 * Товар фактического заказа.
 */
data class FactOrderProductItem(
    val title: String,
    val quantity: Double,
    val measureUnit: ProductMeasureUnit,
    @SerializedName("price") val _price: Long,
    val shippingDate: String,
    val state: String,
    val stateName: String
) : Serializable {
    /**
     * Computed on every read from _price; formatPrice decides the text.
     */
    val price: String get() = _price.formatPrice()
    /**
     * A shortTitle of "kg" gives "₽/kg".
     */
    val measureUnitWithCurrency: String get() = "₽/" + measureUnit.shortTitle
}

/** Товар заявки. */
typealias OrderProductItem = FactOrderProductItem
