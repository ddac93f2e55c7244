package ru.quasalor.market.entity.catalog

import java.io.Serializable
import java.sql.Timestamp

import unnamed.JsonField
import unnamed.LocalDateTimeType
import unnamed.TimestampConverter

data class ProductPromotion(
    @JsonField("oldPrice")
    private val _oldPrice: Long,
    @JsonField("endDate")
    private val _endDate: Long?,
) : Serializable {
    val price: Long
        get() = _oldPrice

    val endDate: LocalDateTimeType
        get() {
            return _endDate?.let {
                // endDate is in seconds; Timestamp takes milliseconds, so 1700000000 becomes
                // 1700000000000.
                TimestampConverter.sqlTimestampToLdt(Timestamp(it * 1000))
            } ?: LocalDateTimeType.now()
        }
}
