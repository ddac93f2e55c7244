package ru.quasalor.market.entity.catalog

import java.io.Serializable

import unnamed.vg1

/**
 * Null title or value is read as an empty string, never null.
 */
data class ProductTitledValue(
    val id: String,
    @vg1("title") val _title: String?,
    @vg1("value") val _value: String?
) : Serializable {
    val title get() = _title.orEmpty()
    val value get() = _value.orEmpty()
}
