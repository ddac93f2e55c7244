/*
 * Pairs a nested RegionObjectId with a phone and time offset read from JSON, where absent values
 * read as empty or 0. The selected flag counts in equality.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class RegionResponse(
    val objectId: RegionObjectId,
    @SerializedName("phone")
    private val _phone: String?,
    @SerializedName("timeOffset")
    private val _timeOffset: Int?,
    var selected: Boolean = false
) : Serializable {

    val phone: String
        get() = _phone ?: ""

    val timeOffset: Int
        get() = _timeOffset ?: 0
}
