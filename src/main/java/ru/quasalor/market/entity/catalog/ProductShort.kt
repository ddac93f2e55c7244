package ru.quasalor.market.entity.catalog

import java.io.Serializable

import unnamed.DateFormatters
import unnamed.formatImageUrl
import unnamed.formatPrice
import unnamed.vg1

/**
 * Wire fields carry a leading underscore and are exposed through non-null or formatted getters;
 * the fields after the helpers marker have defaults, so payloads without them still build an
 * instance.
 */
data class ProductShort(
    val id: String,
    @vg1("title") private val _title: String?,
    @vg1("image") private val _image: String?,
    @vg1("price") val _price: Long,
    @vg1("measureUnit") val _measureUnit: ProductMeasureUnit,
    @vg1("promotion") val _promotion: ProductPromotion?,
    @vg1("promotional") val _promotional: Boolean?,
    @vg1("label") var label: ProductShortLabel?,
    var isFavorite: Boolean,
    //helpers
    var category: Category? = null,
    var quantity: Double = 0.0,
    var newQuantity: Double = 0.0,
    var hasContract: Boolean = false,
): Serializable {
    /**
     * A zero or negative price counts as no price, so callers can hide the formatted value.
     */
    val hasPrice: Boolean get() = _price > 0
    val title: String get() = _title.orEmpty()
    val image: String get() = formatImageUrl(_image)

    val price: String get() = formatPrice(_price)
    val measureUnit get() = _measureUnit

    val measureUnitWithCurrency get() = "₽/" + measureUnit.shortTitle

    val hasPromotion get() = _promotion != null
    /**
     * A null flag is treated as false.
     */
    val isPromotional get() = _promotional == true
    val oldPrice: String
        get() {
            // Without a promotion this yields an empty string rather than a formatted zero.
            return _promotion?.let { formatPrice(it.price) } ?: ""
        }
    val promotionEndDate
        get() = _promotion?.endDate?.format(DateFormatters.formatterOf("dd.MM.yyyy")) ?: ""
}
