/*
 * A titled option value, deserialized with Gson, that is used in filter option lists.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class FilterTitledValue(
    @SerializedName("title") private val _title: String?,
    @SerializedName("value") private val _value: String?
) : Serializable {

    /**
     * A JSON null or a missing field reads as an empty string.
     */
    val title: String get() = _title ?: ""
    val value: String get() = _value ?: ""
}
