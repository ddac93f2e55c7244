package ru.quasalor.market.entity.order

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

enum class OrderState(val key: String) {
    CREATED("requestStatus_created_title"),
    PROCESSING("requestStatus_processing_title"),
    CANCELLED("requestStatus_cancelled_title"),
    WAITINGFORPAYMENT("requestStatus_waitingForPayment_title"),
    PAYED("requestStatus_payed_title"),
    COMPLETED("requestStatus_completed_title"),
    SHIPPED("orderItem_shipped_title"),
    SHIPPING("orderItem_shipping_title"),
    EXPIRED("orderItem_expired_title");

    companion object {
        /** The resource key of a raw status, as in Order.stateName. */
        fun keyOf(state: String?): String = values().firstOrNull { it.name.equals(state, true) }?.key ?: "Уточняется"
    }
}

/** Epoch milliseconds as a local date, empty when absent. */
fun Long?.formatDate(): String = this?.let {
    LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
}.orEmpty()
