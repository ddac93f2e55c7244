/*
 * Holds a product label's title and color as parsed by Gson, with getters that turn missing values
 * into empty strings.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ProductShortLabel(
    @SerializedName("title") private val _title: String?,
    @SerializedName("color") private val _color: String?,
): Serializable {
    val title get() = _title.orEmpty()
    val color get() = _color.orEmpty()
}
