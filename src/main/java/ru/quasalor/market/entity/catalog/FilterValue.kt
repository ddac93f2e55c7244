/*
 * Catalog filter value, type and unavailability shapes, plus a helper that zeroes a product's
 * quantities.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

data class FilterValue(val filterId: String, var values: List<Any?>) : Serializable

enum class ProductFilterType { VALUE, RANGE, CHECKBOX, RADIOGROUP, TOGGLE }

data class UnavailableFilter(val id: String, val values: List<String>?) : Serializable

/**
 * Mutates the receiver in place and returns that same object, not a copy.
 */
fun ProductShort.clearQuantity(): ProductShort = apply {
    quantity = 0.0
    newQuantity = 0.0
}
