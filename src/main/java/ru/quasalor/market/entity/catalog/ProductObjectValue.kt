/*
 * A linked object, used for a product's certificate, with an id, type, title and url; each missing
 * text field reads as an empty string instead of null.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ProductObjectValue(
    val id: String,
    @SerializedName("type")
    private val _type: String?,
    @SerializedName("title")
    private val _title: String?,
    @SerializedName("url")
    private val _url: String?
) : Serializable {
    val type: String get() = _type ?: ""
    val title: String get() = _title ?: ""
    val url: String get() = _url ?: ""
}
