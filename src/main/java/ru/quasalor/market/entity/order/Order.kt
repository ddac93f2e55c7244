package ru.quasalor.market.entity.order

import java.io.Serializable
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import unnamed.formatPrice
import com.google.gson.annotations.SerializedName

/**
 * Заказ.
 *
 * @property id                  идентификатор
 * @property _number             номер
 * @property _title              наименование
 * @property _state              статус код
 * @property _statusTextColor              цвет текста статуса
 * @property _statusBackgroundColor              цвет фона статуса
 * @property _createDate         дата создания
 * @property _total              сумма заказа
 * @property _orderCreator       создатель заказа
 * @property _regionId           идентификатор региона
 * @property _contractId         идентификатор договора
 * @property _deliveryAddress    адрес доставки
 * @property _comment            комментарий к заказу
 * @property _items              единицы товара
 * @property _factOrders             факт заказы
 * @property rating                     рейтинг
 */
data class Order(
    val id: String,
    @SerializedName("number")
    private val _number: String?,
    @SerializedName("title")
    private val _title: String?,
    @SerializedName("status")
    private val _state: String?,
    @SerializedName("statusTextColor")
    private val _statusTextColor: String?,
    @SerializedName("statusBackgroundColor")
    private val _statusBackgroundColor: String?,
    @SerializedName("date")
    private val _createDate: Long?,
    @SerializedName("total")
    private val _total: Long?,
    @SerializedName("agent")
    private val _orderCreator: String?,
    @SerializedName("regionId")
    private val _regionId: String?,
    @SerializedName("contractId")
    private val _contractId: String?,
    @SerializedName("deliveryAddress")
    private val _deliveryAddress: String?,
    @SerializedName("deliveryComment")
    private val _comment: String?,
    @SerializedName("items")
    private val _items: List<OrderProductItem>?,
    @SerializedName("orders")
    private val _factOrders: List<FactOrder>?,
    @SerializedName("rating")
    val rating: Int?
) : Serializable {

    /** Номер. */
    val number: String
        get() = _number ?: ""

    /** Наименование. */
    val title: String
        get() = _title ?: ""

    /** Статус код. */
    val state: String
        get() = _state ?: ""
 /** Цвет текста статуса. */
    val statusTextColor: String
        get() = _statusTextColor ?: ""
 /** Цвет фона статуса. */
    val statusBackgroundColor: String
        get() = _statusBackgroundColor ?: ""

    /** Сумма заказа. */
    val total: String
        get() = if (_total != null) _total!!.formatPrice() else ""

    /** Статус заказа. */
    val stateName: String
        get() {
            // The same default locale lowercases both the raw status and the enum names, so the
            // comparison stays consistent even under locales with special case rules; matching is
            // case-insensitive.
            val localTag = Locale.getDefault()

            // A null or unrecognised status falls to the else branch and yields the literal
            // "Уточняется" instead of a resource key.
            return when (_state?.lowercase(localTag)) {
                // Each branch returns a string resource key, not display text; the caller must
                // resolve it to a localized string.
                OrderState.CREATED.name.lowercase(localTag) -> "requestStatus_created_title"
                OrderState.PROCESSING.name.lowercase(localTag) -> "requestStatus_processing_title"
                OrderState.CANCELLED.name.lowercase(localTag) -> "requestStatus_cancelled_title"
                OrderState.WAITINGFORPAYMENT.name.lowercase(localTag) -> "requestStatus_waitingForPayment_title"
                OrderState.PAYED.name.lowercase(localTag) -> "requestStatus_payed_title"
                OrderState.COMPLETED.name.lowercase(localTag) -> "requestStatus_completed_title"
                // Shipped, shipping and expired use "orderItem_" keys rather than
                // "requestStatus_", so renaming either key family breaks only part of the mapping.
                OrderState.SHIPPED.name.lowercase(localTag) -> "orderItem_shipped_title"
                OrderState.SHIPPING.name.lowercase(localTag) -> "orderItem_shipping_title"
                OrderState.EXPIRED.name.lowercase(localTag) -> "orderItem_expired_title"
                else -> "Уточняется"
            }
        }

    /** Дата создания. */
    val createDate: String
        get() = if (_createDate != null) {
            // The stored value is passed to t52.t and combined with ZoneId.systemDefault() before formatting with
            // the "dd MMMM yyyy, HH:mm" pattern; a null date yields an empty string.
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(_createDate!!),
                ZoneId.systemDefault()
            ).format(DateTimeFormatter.ofPattern("dd MMMM yyyy, HH:mm"))
        } else ""

    /** Создатель заказа. */
    val orderCreator: String
        get() = _orderCreator ?: ""

    /** Адрес доставки. */
    val deliveryAddress: String
        get() = _deliveryAddress ?: ""

    /** Комментарий к заказу. */
    val comment: String
        get() = _comment ?: ""

    /** Единицы товара. */
    val items: List<OrderProductItem>
        get() = _items ?: emptyList()

    /** Внутренние заказы. */
    val factOrders: List<FactOrder>
        get() = _factOrders ?: emptyList()

    /** Идентификатор региона. */
    val regionId: String
        get() = _regionId ?: ""

    /** Идентификатор договора. */
    val contractId: String
        get() = _contractId ?: ""
}
