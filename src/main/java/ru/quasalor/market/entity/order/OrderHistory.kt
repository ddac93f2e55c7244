/*
 * Maps one Gson-read order history entry whose fields may be null, and exposes non-null views:
 * missing changes become an empty string, and the epoch-millisecond date becomes a formatted local
 * date-time string.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import com.google.gson.annotations.SerializedName

/**
 * История заказа.
 *
 * @property _changes   Изменения
 * @property _date      Дата
 */
data class OrderHistory(
    @SerializedName("changes")
    private val _changes: String?,
    @SerializedName("date")
    private val _date: Long?
) : Serializable {

    /** Изменения. */
    val changes: String
        get() = _changes ?: ""

    /** Дата. */
    val date: String
        get() = if (_date != null) {
            // The epoch-millisecond value is converted in the device's default time zone and
            // formatted with default-locale month names, so 0 in a UTC zone with an English locale
            // gives "01 January 1970, 00:00".
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(_date!!),
                ZoneId.systemDefault()
            ).format(DateTimeFormatter.ofPattern("dd MMMM yyyy, HH:mm"))
        } else ""
}
