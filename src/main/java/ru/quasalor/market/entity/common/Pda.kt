/*
 * Holds a titled text block read from the JSON keys title and pdaText, and either absent value
 * reads as an empty string.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Pda(
    val id: String,
    @SerializedName("title")
    private val _title: String?,
    @SerializedName("pdaText")
    private val _pdaText: String?
) : Serializable {
    val title: String
        get() = _title ?: ""
    val pdaText: String
        get() = _pdaText ?: ""
}
