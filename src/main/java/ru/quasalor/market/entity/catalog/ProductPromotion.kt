/*
 * Promotion data for a product: the pre-promotion price and an optional end time, exposed as a
 * LocalDateTime.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable
import java.sql.Timestamp

import com.google.gson.annotations.SerializedName
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime

data class ProductPromotion(
    @SerializedName("oldPrice")
    private val _oldPrice: Long,
    @SerializedName("endDate")
    private val _endDate: Long?,
) : Serializable {
    val price: Long
        get() = _oldPrice

    val endDate: LocalDateTime
        get() {
            return _endDate?.let {
                // endDate arrives in seconds and is scaled to milliseconds for Timestamp; a null
                // value yields the current local time.
                DateTimeUtils.toLocalDateTime(Timestamp(it * 1000))
            } ?: LocalDateTime.now()
        }
}
