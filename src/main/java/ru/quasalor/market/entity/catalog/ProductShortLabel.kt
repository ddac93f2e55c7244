package ru.quasalor.market.entity.catalog

import java.io.Serializable

import unnamed.vg1

/**
 * Both getters map a null wire value to an empty string.
 */
data class ProductShortLabel(
    @vg1("title") private val _title: String?,
    @vg1("color") private val _color: String?,
): Serializable {
    val title get() = _title.orEmpty()
    val color get() = _color.orEmpty()
}
