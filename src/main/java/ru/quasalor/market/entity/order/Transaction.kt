/*
 * Data class for a payment record deserialized by Gson, whose nullable raw fields stay private and
 * are exposed through getters that never return null. Each getter turns a missing value into an
 * empty string, and total and date also format their raw numbers for display.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import com.google.gson.annotations.SerializedName
import unnamed.formatPrice

/**
 * Entity оплаты
 */
data class Transaction (
    val id: String,
    @SerializedName("number")
    private val _number: String?,
    @SerializedName("requestNumber")
    private val _requestNumber: String?,
    @SerializedName("orderNumber")
    private val _orderNumber: String?,
    @SerializedName("date")
    private val _date: Long?,
    @SerializedName("total")
    private val _total: Long?
) : Serializable {

    /**
     * Reading the raw field on every access keeps the getter in step with the stored value;
     * requestNumber and orderNumber follow the same null-to-empty rule.
     */
    val number: String
        get() {
            return _number.orEmpty()
        }

    val requestNumber: String
        get() {
            return _requestNumber.orEmpty()
        }

    val orderNumber: String
        get() {
            return _orderNumber.orEmpty()
        }

    val total: String
        get() {
            // A null raw total gives "" without calling formatPrice, and orEmpty also turns a null
            // formatted result into "".
            _total?.let {
                val d = it
                return d.formatPrice().orEmpty()
            }
            return ""
        }

    val date: String
        get() {
            _date?.let {
                // Epoch milliseconds are shown in the device's default zone, so with a UTC zone
                // the value 0 renders as "01 January 1970, 00:00", month name in the default
                // locale.
                val d = LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                return d.format(DateTimeFormatter.ofPattern("dd MMMM yyyy, HH:mm"))
            }
            return ""
        }

}
