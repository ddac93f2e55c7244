package ru.quasalor.market.entity.order

import java.io.Serializable
import unnamed.vg1

/**
 * Файл заказа.
 *
 * @property id      идентификатор
 * @property _title  заголовок
 * @property _value  некое значение
 */
data class OrderFile(
    val id: String,
    @vg1("title")
    private val _title: String?,
    @vg1("value")
    private val _value: String?
) : Serializable {

    /** Заголовок. */
    val title: String
        get() = _title ?: ""

    /** Некое значение. */
    val value: String
        get() = _value ?: ""
}
