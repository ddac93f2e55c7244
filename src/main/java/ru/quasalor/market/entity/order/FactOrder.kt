package ru.quasalor.market.entity.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.formatPrice

/**
 * Фактический заказ внутри заявки.
 */
data class FactOrder(
    val id: String,
    @SerializedName("number") private val _number: String?,
    @SerializedName("state") private val _state: String?,
    @SerializedName("toPay") private val _toPay: Long?,
    @SerializedName("paymentDate") private val _paymentDate: Long?,
    @SerializedName("items") private val _items: List<FactOrderProductItem>?,
    @SerializedName("history") private val _history: List<OrderHistory>?,
    @SerializedName("files") private val _files: List<OrderFile>?
) : Serializable {
    val number: String get() = _number.orEmpty()
    val state: String get() = _state.orEmpty()
    val stateName: String get() = OrderState.keyOf(_state)
    val toPay: String get() = _toPay?.formatPrice().orEmpty()
    val paymentDate: String get() = _paymentDate.formatDate()
    val items: List<FactOrderProductItem> get() = _items.orEmpty()
    val history: List<OrderHistory> get() = _history.orEmpty()
    val files: List<OrderFile> get() = _files.orEmpty()
}
