package ru.quasalor.market.entity.order

import java.io.Serializable

/**
 * Фактический заказ внутри заявки; суммы и даты приходят уже отформатированными.
 */
data class FactOrder(
    val id: String,
    val number: String,
    val state: String,
    val stateName: String,
    val toPay: String,
    val paymentDate: String,
    val items: List<FactOrderProductItem>,
    val history: List<OrderHistory>,
    val files: List<OrderFile>
) : Serializable
