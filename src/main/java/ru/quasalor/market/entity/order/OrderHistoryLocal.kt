package ru.quasalor.market.entity.order

import java.io.Serializable

/**
 * История заказа.
 */
data class OrderHistoryLocal(
    /** Номер заказа во внутренней истории заказов **/
    val number: String? = null,
    /** Изменения. */
    val changes: String? = null,
    /** Дата. */
    val date: String? = null,
    /** Тип. */
    val type: OrderHistoryLocalType
) : Serializable
