/*
 * A measure unit read by Gson, with an id, a short title and a count.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ProductMeasureUnit(
    val id: String,
    val shortTitle: String,
    @SerializedName("count")
    private val _count: Double = 1.0
) : Serializable {
    /**
     * A zero count reads as 1.0, so callers never see zero.
     */
    val count: Double get() = if (_count == 0.0) 1.0 else _count
}
