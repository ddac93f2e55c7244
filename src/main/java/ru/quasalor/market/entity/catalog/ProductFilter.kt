/*
 * One catalog filter with its options, numeric bounds and a mutable selection. setValue wraps a
 * selection in a FilterValue keyed by this filter's id. hasValue then judges it by the type
 * string, and getStringValue turns it into a label.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

data class ProductFilter(
    val id: String,
    val title: String,
    val type: String,
    val values: List<FilterTitledValue>?,

    val min: Float?,
    val max: Float?,
    val integerCount: Int?,
    val fractionalCount: Int?,
) : Serializable {

    /**
     * Null means that nothing is selected. hasValue may reset it to null for RANGE filters.
     */
    var value: FilterValue? = null

    fun setValue(vararg inputValues: Any?) {
        value = FilterValue(id, inputValues.asList())
    }

    fun setValue(inputValues: List<Any?>) {
        value = FilterValue(id, inputValues)
    }


    fun hasValue(): Boolean = value?.let {
        when {
            type == ProductFilterType.VALUE.name.lowercase() -> it.values.isNotEmpty()
            type == ProductFilterType.RANGE.name.lowercase() -> {
                if (it.values.isNotEmpty()) {
                    // A range is active if either end differs from its bound, or if that bound is
                    // null. With min 0 and max 100, [0f, 100f] is inactive and [10f, 100f] is
                    // active.
                    if ((min == null) || it.values[0] as Float != min) return true
                    if ((max == null) || it.values[1] as Float != max) return true
                }
                // An empty or untouched range clears the stored selection, so later calls return
                // false at once.
                value = null
                false
            }
            type == ProductFilterType.CHECKBOX.name.lowercase() -> it.values.isNotEmpty()
            type == ProductFilterType.RADIOGROUP.name.lowercase() -> it.values.isNotEmpty()
            type == ProductFilterType.TOGGLE.name.lowercase() -> it.values.isNotEmpty() && it.values[0] == 1
            else -> false
        }
    } ?: false

    /**
     * Returns an empty string when there is nothing to show. valueId is used only for CHECKBOX
     * filters.
     */
    fun getStringValue(valueId: String? = null): String {
        value?.let {
            when {
                type == ProductFilterType.TOGGLE.name.lowercase() -> {
                    if (it.values.isNotEmpty() && it.values[0] == 1) return title
                }
                type == ProductFilterType.VALUE.name.lowercase() -> {
                    if (it.values.isNotEmpty() && it.values[0] as Float != min) return "$title ${it.values[0]}"
                }
                type == ProductFilterType.RANGE.name.lowercase() -> {
                    if (it.values.isNotEmpty()) {
                        // Floats print with a decimal point. With title Price, min 0 and values
                        // [10f, 50f], the result is "Price от 10.0 до 50.0".
                        return when {
                            (min == null) || it.values[0] as Float != min -> "$title от ${it.values[0]} до ${it.values[1]}"
                            (max == null) || it.values[1] as Float != max -> "$title от ${it.values[0]} до ${it.values[1]}"
                            else -> ""
                        }
                    }
                }
                type == ProductFilterType.CHECKBOX.name.lowercase() -> {
                    if (it.values.isNotEmpty()) {
                        // First looks for the option whose value equals valueId. If none matches,
                        // a valueId equal to the filter id returns the filter's own title.
                        val check = values?.find { f -> f.value == valueId }
                        if (check != null) {
                            return check.title
                        } else if (valueId == it.filterId)
                            return title
                    }
                }
                type == ProductFilterType.RADIOGROUP.name.lowercase() -> {
                    if (it.values.isNotEmpty()) {
                        return values?.find { f -> f.value == it.values[0] }?.title.toString()
                    }
                }
            }
        }
        return ""
    }
}
