/*
 * Describes a selectable region read from JSON, where an absent title or phone reads as an empty
 * string. The selected flag counts in data-class equality.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Region(
    val id: String,
    val type: String,
    @SerializedName("title")
    private val _title: String?,
    @SerializedName("phone")
    private val _phone: String?,
    @SerializedName("timeOffset")
    private val _timeOffset: Int?,
    var selected: Boolean = false
) : Serializable {

    val phone: String
        get() = _phone ?: ""

    val title: String
        get() = _title ?: ""

    /**
     * An absent offset reads as 0, the same as an explicit zero.
     */
    val timeOffset: Int
        get() = _timeOffset ?: 0
}
