package ru.quasalor.market.entity.order

import java.io.Serializable
import unnamed.f62
import unnamed.i72
import unnamed.t52
import unnamed.v52
import unnamed.vg1

/**
 * История заказа.
 *
 * @property _changes   Изменения
 * @property _date      Дата
 */
data class OrderHistory(
    @vg1("changes")
    private val _changes: String?,
    @vg1("date")
    private val _date: Long?
) : Serializable {

    /** Изменения. */
    val changes: String
        get() = _changes ?: ""

    /** Дата. */
    val date: String
        get() = if (_date != null) {
            // Formatting matches Order.createDate with the same pattern, so both dates display
            // alike; a null date yields an empty string.
            v52.O(
                t52.t(_date!!),
                f62.t()
            ).o(i72.h("dd MMMM yyyy, HH:mm"))
        } else ""
}
