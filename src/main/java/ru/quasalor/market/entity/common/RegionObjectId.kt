/*
 * Identifies a region by id and type, with a title that reads as empty when the JSON omits it.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class RegionObjectId(
    val id: String,
    @SerializedName("title")
    private val _title: String?,
    val type: String
) : Serializable {

    val title: String
        get() = _title ?: ""
}
