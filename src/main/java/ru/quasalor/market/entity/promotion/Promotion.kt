/*
 * Data class for a promotion deserialized by Gson, exposing its raw image list only after each
 * entry is passed through formatImageUrl.
 */
package ru.quasalor.market.entity.promotion

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import unnamed.formatImageUrl

/**
 * entity акции
 */
data class Promotion (
        val id: String,
        val title: String?,
        val shortDescription: String?,
        val description: String?,
        val endDate: String?,
        val image: String?,
        @SerializedName("images")
        private val _images: List<String>?
) : Serializable {

    /**
     * The mapping runs on every access and builds a new list; a missing list gives an empty one.
     */
    val images: List<String>
        get() = _images?.map { it.formatImageUrl() } ?: emptyList()

}
