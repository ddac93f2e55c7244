package ru.quasalor.market.entity.order

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Файл заказа.
 *
 * @property id      идентификатор
 * @property _title  заголовок
 * @property _value  некое значение
 */
data class OrderFile(
    val id: String,
    @SerializedName("title")
    private val _title: String?,
    @SerializedName("value")
    private val _value: String?
) : Serializable {

    /** Заголовок. */
    val title: String
        get() = _title ?: ""

    /** Некое значение. */
    val value: String
        get() = _value ?: ""
}
