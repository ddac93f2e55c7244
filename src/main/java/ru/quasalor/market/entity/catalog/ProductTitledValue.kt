/*
 * Pairs an id with a title and value parsed by Gson; the getters return empty strings where the
 * JSON gives null.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ProductTitledValue(
    val id: String,
    @SerializedName("title") val _title: String?,
    @SerializedName("value") val _value: String?
) : Serializable {
    val title get() = _title.orEmpty()
    val value get() = _value.orEmpty()
}
