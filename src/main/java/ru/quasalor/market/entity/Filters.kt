/*
 * Filter shapes exchanged with the server: short filters carrying values or min/max ranges for
 * queries, saved user filters with a mutable selected flag that starts false, and the response
 * listing available and unavailable product filters.
 */
package ru.quasalor.market.entity

import java.io.Serializable
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

data class LsrProductFilterShort(val id: String, val values: List<LsrFilterValue>?) : Serializable

data class LsrFilterValue(val value: Any?, val min: Float?, val max: Float?) : Serializable

data class LsrUserProductFilter(
    val name: String,
    val values: List<LsrProductFilterShort>?,
    var selected: Boolean = false
) : Serializable

data class UserFilterResponse(val items: List<LsrUserProductFilter>?) : Serializable

data class ProductFilterResponse(
    val filters: List<ProductFilter>?,
    val unavailableFilters: List<UnavailableFilter>?
) : Serializable
