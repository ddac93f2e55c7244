/*
 * Holds a product's full detail card, filled by Gson into nullable private backing fields by their
 * SerializedName keys. Computed getters turn those fields into non-null display values on every
 * read. Missing text becomes an empty string and missing lists become empty lists. Image paths
 * pass through formatImageUrl and prices through formatPrice. Promotion details come from
 * ProductPromotion: its price becomes the old price text, and its end date is formatted as
 * day.month.year.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

import org.threeten.bp.format.DateTimeFormatter
import com.google.gson.annotations.SerializedName
import unnamed.formatImageUrl
import unnamed.formatPrice

data class ProductFull(
    val id: String,
    @SerializedName("title")
    private val _title: String?,
    @SerializedName("description")
    private val _description: String?,
    @SerializedName("images")
    private val _images: List<String>?,
    @SerializedName("price")
    private val _price: Long,
    @SerializedName("promotion")
    private val _promotion: ProductPromotion?,
    @SerializedName("promotional")
    private val _promotional: Boolean?,
    @SerializedName("properties")
    private val _properties: List<ProductTitledValue>?,
    @SerializedName("suggestions")
    private val _suggestions: List<ProductShort>?,
    @SerializedName("measureUnit")
    val _measureUnit: ProductMeasureUnit,
    @SerializedName("additionalMeasureUnits")
    private val _measureUnits: List<ProductMeasureUnit>?,
    @SerializedName("certificate")
    private val _certificate: ProductObjectValue?,
    @SerializedName("regionRestrictions")
    private val _regionRestrictions: String?,
    @SerializedName("measureRestrictions")
    private val _measureRestrictions: String?,
    @SerializedName("label")
    val label: ProductShortLabel?,
    var hasContract: Boolean = false,
) : Serializable {
    val title: String get() = _title ?: ""
    val description: String get() = _description ?: ""
    /**
     * Only a strictly positive price counts, so zero or negative means no price.
     */
    val hasPrice: Boolean get() = _price > 0
    val images: List<String> get() = _images?.map { it.formatImageUrl() } ?: listOf()
    val price: String get() = _price.formatPrice()
    val promotion: ProductPromotion? get() = _promotion
    val suggestions: List<ProductShort> get() = _suggestions ?: listOf()
    val properties: List<ProductTitledValue> get() = _properties ?: listOf()
    val measureUnits: List<ProductMeasureUnit> get() = _measureUnits ?: mutableListOf()
    /**
     * The primary unit comes first, then any additional ones; with two additional units the list
     * holds three entries.
     */
    val allMeasureUnits: List<ProductMeasureUnit> get() = listOf(_measureUnit) + (_measureUnits ?: mutableListOf())
    val certificate: ProductObjectValue? get() = _certificate
    val regionRestrictions: String get() = _regionRestrictions ?: ""
    val measureRestrictions: String get() = _measureRestrictions ?: ""

    val measureUnit: String get() = _measureUnit.shortTitle
    /**
     * For a unit whose shortTitle is "kg", this yields "₽/kg".
     */
    val measureUnitWithCurrency: String get() = "₽/" + measureUnit

    /**
     * A null flag from the server reads as false.
     */
    val isPromotional: Boolean get() = _promotional == true
    val hasPromotion: Boolean get() = _promotion != null
    val oldPrice: String get() = _promotion?.price?.formatPrice() ?: ""
    /**
     * endDate never yields null, because it falls back to the current time, so the empty string
     * appears only when there is no promotion.
     */
    val promotionEndDate: String get() = _promotion?.endDate?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) ?: ""
}
