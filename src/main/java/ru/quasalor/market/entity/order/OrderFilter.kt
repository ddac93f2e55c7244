/*
 * Order list filter by account and statuses, plus local history row wrappers and their two kinds.
 */
package ru.quasalor.market.entity.order

import java.io.Serializable

data class OrderFilter(val account: String?, val statusList: List<String>) : Serializable

data class OrderHistoryLocalObj(val items: List<OrderHistoryLocal>) : Serializable

enum class OrderHistoryLocalType { HEADER, HISTORY }
