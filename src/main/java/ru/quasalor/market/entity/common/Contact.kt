/*
 * Models one office contact read from JSON by Gson, where each getter turns a missing field into
 * an empty string or 0.0. The mutable selected flag counts in data-class equality and hashing.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Contact(
    val id: String,
    @SerializedName("title")
    private val _title: String?,
    @SerializedName("address")
    private val _address: String?,
    @SerializedName("phone")
    private val _phone: String?,
    @SerializedName("workingHours")
    private val _workingHours: String?,
    @SerializedName("lat")
    private val _lat: Double?,
    @SerializedName("lon")
    private val _lng: Double?,
    var selected: Boolean = false
) : Serializable {

    val address: String
        get() = _address ?: ""

    val title: String
        get() = _title ?: ""

    val phone: String
        get() = _phone ?: ""

    val workingHours: String
        get() = _workingHours ?: ""

    val lat: Double
        get() = _lat ?: 0.0

    /**
     * Reads the JSON key lon, and an absent coordinate reads as 0.0.
     */
    val lng: Double
        get() = _lng ?: 0.0
}
