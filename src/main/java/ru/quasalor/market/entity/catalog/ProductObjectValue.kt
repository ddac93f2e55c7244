package ru.quasalor.market.entity.catalog

import java.io.Serializable

import unnamed.JsonField

/**
 * Nullable JSON strings are exposed as empty strings so the UI never receives null.
 */
data class ProductObjectValue(
    val id: String,
    @JsonField("type")
    private val _type: String?,
    @JsonField("title")
    private val _title: String?,
    @JsonField("url")
    private val _url: String?
) : Serializable {
    val type: String get() = _type ?: ""
    val title: String get() = _title ?: ""
    val url: String get() = _url ?: ""
}
