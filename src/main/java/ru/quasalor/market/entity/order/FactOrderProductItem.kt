package ru.quasalor.market.entity.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.quasalor.market.entity.catalog.ProductMeasureUnit
import unnamed.formatPrice

/**
 * Товар фактического заказа.
 */
data class FactOrderProductItem(
    @SerializedName("title") private val _title: String?,
    val quantity: Double,
    val measureUnit: ProductMeasureUnit,
    @SerializedName("price") val _price: Long,
    @SerializedName("shippingDate") private val _shippingDate: Long?,
    @SerializedName("state") private val _state: String?
) : Serializable {
    val title: String get() = _title.orEmpty()
    val price: String get() = _price.formatPrice()
    val measureUnitWithCurrency: String get() = "₽/" + measureUnit.shortTitle
    val shippingDate: String get() = _shippingDate.formatDate()
    val state: String get() = _state.orEmpty()
    val stateName: String get() = OrderState.keyOf(_state)
}

/** Товар заявки. */
typealias OrderProductItem = FactOrderProductItem
