package ru.quasalor.market.entity.catalog

import java.io.Serializable

import unnamed.DateFormats
import unnamed.JsonField
import unnamed.formatImageUrl
import unnamed.formatPrice

/**
 * Full catalog product; nullable JSON fields are kept private and exposed through getters that
 * turn null into empty strings or empty lists.
 */
data class ProductFull(
    val id: String,
    @JsonField("title")
    private val _title: String?,
    @JsonField("description")
    private val _description: String?,
    @JsonField("images")
    private val _images: List<String>?,
    @JsonField("price")
    private val _price: Long,
    @JsonField("promotion")
    private val _promotion: ProductPromotion?,
    @JsonField("promotional")
    private val _promotional: Boolean?,
    @JsonField("properties")
    private val _properties: List<ProductTitledValue>?,
    @JsonField("suggestions")
    private val _suggestions: List<ProductShort>?,
    @JsonField("measureUnit")
    val _measureUnit: ProductMeasureUnit,
    @JsonField("additionalMeasureUnits")
    private val _measureUnits: List<ProductMeasureUnit>?,
    @JsonField("certificate")
    private val _certificate: ProductObjectValue?,
    @JsonField("regionRestrictions")
    private val _regionRestrictions: String?,
    @JsonField("measureRestrictions")
    private val _measureRestrictions: String?,
    @JsonField("label")
    val label: ProductShortLabel?,
    var hasContract: Boolean = false,
) : Serializable {
    val title: String get() = _title ?: ""
    val description: String get() = _description ?: ""
    /**
     * A price of zero or below counts as no price, while price still formats the raw value.
     */
    val hasPrice: Boolean get() = _price > 0
    val images: List<String> get() = _images?.map { it.formatImageUrl() } ?: listOf()
    val price: String get() = _price.formatPrice()
    val promotion: ProductPromotion? get() = _promotion
    val suggestions: List<ProductShort> get() = _suggestions ?: listOf()
    val properties: List<ProductTitledValue> get() = _properties ?: listOf()
    val measureUnits: List<ProductMeasureUnit> get() = _measureUnits ?: mutableListOf()
    /**
     * The primary unit always comes first, followed by the additional units; the list is never
     * empty.
     */
    val allMeasureUnits: List<ProductMeasureUnit> get() = listOf(_measureUnit) + (_measureUnits ?: mutableListOf())
    val certificate: ProductObjectValue? get() = _certificate
    val regionRestrictions: String get() = _regionRestrictions ?: ""
    val measureRestrictions: String get() = _measureRestrictions ?: ""

    val measureUnit: String get() = _measureUnit.shortTitle
    /**
     * Builds a per-unit price label from the short title, e.g. "₽/" plus "m2" gives "₽/m2".
     */
    val measureUnitWithCurrency: String get() = "₽/" + measureUnit

    /**
     * A missing flag counts as false, independent of whether a promotion object is present.
     */
    val isPromotional: Boolean get() = _promotional == true
    val hasPromotion: Boolean get() = _promotion != null
    /**
     * The pre-promotion price, empty without a promotion; price holds the current one.
     */
    val oldPrice: String get() = _promotion?.price?.formatPrice() ?: ""
    /**
     * Without an endDate the promotion reports the current moment, so this shows today's date.
     */
    val promotionEndDate: String get() = _promotion?.endDate?.format(DateFormats.formatter("dd.MM.yyyy")) ?: ""
}
