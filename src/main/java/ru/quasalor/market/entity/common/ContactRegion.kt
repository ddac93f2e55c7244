/*
 * Groups Contact offices, read from the JSON key offices, under a titled region, and a missing
 * list or title reads as empty.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ContactRegion(
    val id: String,
    @SerializedName("title")
    private val _title: String?,
    @SerializedName("offices")
    private val _contacts: List<Contact>?,
    var selected: Boolean = false
) : Serializable {
    val title: String
        get() = _title ?: ""
    val contacts: List<Contact>
        get() = _contacts ?: listOf()
}
