/*
 * Order states, from CREATED through payment and shipping to completion or expiry.
 */
package ru.quasalor.market.entity.order

enum class OrderState { CREATED, PROCESSING, CANCELLED, WAITINGFORPAYMENT, PAYED, COMPLETED, SHIPPED, SHIPPING, EXPIRED }
