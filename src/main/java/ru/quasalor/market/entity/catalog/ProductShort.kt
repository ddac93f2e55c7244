/*
 * Holds a catalog product summary parsed from JSON by Gson. Raw nullable values stay in underscore
 * fields, and getters turn them into display values: empty strings for missing text, formatted
 * price and image, and promotion flags.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

import org.threeten.bp.format.DateTimeFormatter
import unnamed.formatImageUrl
import unnamed.formatPrice
import com.google.gson.annotations.SerializedName

data class ProductShort(
    val id: String,
    @SerializedName("title") private val _title: String?,
    @SerializedName("image") private val _image: String?,
    @SerializedName("price") val _price: Long,
    @SerializedName("measureUnit") val _measureUnit: ProductMeasureUnit,
    @SerializedName("promotion") val _promotion: ProductPromotion?,
    @SerializedName("promotional") val _promotional: Boolean?,
    @SerializedName("label") var label: ProductShortLabel?,
    var isFavorite: Boolean,
    //helpers
    var category: Category? = null,
    var quantity: Double = 0.0,
    var newQuantity: Double = 0.0,
    var hasContract: Boolean = false,
): Serializable {
    /**
     * A price of zero or below counts as no price, yet price still formats it.
     */
    val hasPrice: Boolean get() = _price > 0
    val title: String get() = _title.orEmpty()
    val image: String get() = _image.formatImageUrl()

    val price: String get() = _price.formatPrice()
    val measureUnit get() = _measureUnit

    val measureUnitWithCurrency get() = "₽/" + measureUnit.shortTitle

    val hasPromotion get() = _promotion != null
    /**
     * A missing flag counts as false.
     */
    val isPromotional get() = _promotional == true
    val oldPrice: String
        get() {
            // Without a promotion the old price is an empty string, not a formatted zero.
            return _promotion?.let { it.price.formatPrice() } ?: ""
        }
    /**
     * Gives two-digit day and month and a four-digit year joined by dots, or empty when the
     * promotion or its end date is null.
     */
    val promotionEndDate
        get() = _promotion?.endDate?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) ?: ""
}
