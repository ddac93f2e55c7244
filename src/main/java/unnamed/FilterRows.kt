/*
 * Builds and reads back the rows of a product-filter screen. decimalFormat fixes how a filter's
 * numbers are written. addFilterRow inflates the row matching the filter's type, fills it from the
 * current values and disables what the UnavailableFilter marks. setRange and setNumber read typed
 * text back into the filter, clamped and rounded the way the fields show it. showFilterChips
 * rebuilds a chip for each chosen value. Options keep their value in the view tag, which maps
 * checked boxes and radio buttons back to filter values.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ru.quasalor.market.databinding.ItemFilterCheckboxBinding
import ru.quasalor.market.databinding.ItemFilterRadioBinding
import ru.quasalor.market.databinding.ItemFilterRangeBinding
import ru.quasalor.market.databinding.ItemFilterToggleBinding
import ru.quasalor.market.databinding.ItemFilterValueBinding
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductFilterType
import ru.quasalor.market.entity.catalog.UnavailableFilter

/** Numbers of a filter as its fields show them: its fraction digits, a dot, no grouping. */
fun ProductFilter.decimalFormat() = DecimalFormat("0", DecimalFormatSymbols(Locale.US)).apply {
    // With fractionalCount 2, 3.14159 is written as 3.14; with no count, 3.7 becomes 4. The US
    // symbols make the separator a dot, which toFloat in setRange can parse back.
    maximumFractionDigits = fractionalCount ?: 0
}

/**
 * Adds the row of one filter of the filter screens, with its current value; options and filters
 * that no product offers any more are shown disabled.
 */
fun ViewGroup.addFilterRow(filter: ProductFilter, unavailable: UnavailableFilter?): ViewBinding {
    val inflater = LayoutInflater.from(context)
    val chosen = filter.value?.values.orEmpty()
    // Types are matched against lower-cased enum names, and any type not listed, including
    // CHECKBOX, gets the checkbox row.
    val row = when (filter.type) {
        ProductFilterType.VALUE.name.lowercase() -> ItemFilterValueBinding.inflate(inflater, this, false).apply {
            textTitle.text = filter.title
            editValue.setText(chosen.firstOrNull()?.let { filter.decimalFormat().format(it) })
        }
        ProductFilterType.RANGE.name.lowercase() -> ItemFilterRangeBinding.inflate(inflater, this, false).apply {
            textTitle.text = filter.title
            val from = filter.min ?: 0f
            val to = filter.max ?: from
            val low = (chosen.getOrNull(0) as? Float ?: from).coerceIn(from, to)
            // Chosen values that are missing or not a Float fall back to the bounds. high is
            // clamped from low, so low never exceeds high. With bounds 10 to 100, chosen [5, 200]
            // gives 10 and 100, and [50] gives 50 and 100.
            val high = (chosen.getOrNull(1) as? Float ?: to).coerceIn(low, to)
            editMin.setText(filter.decimalFormat().format(low))
            editMax.setText(filter.decimalFormat().format(high))
            // RangeSlider rejects a valueFrom that is not below valueTo, so equal bounds hide the
            // slider. The bounds are set before values so the clamped pair lies inside them.
            rangeSlider.isVisible = from < to
            if (from < to) {
                rangeSlider.valueFrom = from
                rangeSlider.valueTo = to
                rangeSlider.values = listOf(low, high)
            }
        }
        ProductFilterType.TOGGLE.name.lowercase() -> ItemFilterToggleBinding.inflate(inflater, this, false).apply {
            root.text = filter.title
            root.isChecked = filter.hasValue()
        }
        ProductFilterType.RADIOGROUP.name.lowercase() -> ItemFilterRadioBinding.inflate(inflater, this, false).apply {
            textTitle.text = filter.title
            filter.values?.forEach { option ->
                radioGroup.addView(MaterialRadioButton(context).apply {
                    // RadioGroup tracks its checked button by id, so each button needs a unique id
                    // for the group to keep a single choice.
                    id = View.generateViewId()
                    text = option.title
                    tag = option.value
                    isChecked = option.value in chosen
                    // The option stays enabled when the UnavailableFilter or its value list is
                    // null.
                    isEnabled = unavailable?.values?.contains(option.value) != true
                })
            }
        }
        else -> ItemFilterCheckboxBinding.inflate(inflater, this, false).apply {
            textTitle.text = filter.title
            // A checkbox without options is one box standing for the filter itself.
            val options = filter.values?.takeIf { it.isNotEmpty() }?.map { it.title to it.value } ?: listOf(filter.title to filter.id)
            options.forEach { (title, value) ->
                container.addView(MaterialCheckBox(context).apply {
                    text = title
                    tag = value
                    isChecked = value in chosen
                    isEnabled = unavailable?.values?.contains(value) != true
                })
            }
        }
    }
    addView(row.root)
    // A non-null UnavailableFilter with no value list marks the whole filter unavailable, so the
    // entire row is disabled rather than single options.
    if (unavailable != null && unavailable.values == null) row.root.disable()
    return row
}

/**
 * Disables the view and its descendants at every depth and fades the row to 40% opacity. Each
 * child is disabled one by one because a disabled parent does not stop its children taking input.
 */
private fun View.disable() {
    isEnabled = false
    alpha = 0.4f
    (this as? ViewGroup)?.children?.forEach { it.isEnabled = false; (it as? ViewGroup)?.children?.forEach(View::disable) }
}

/** Reads a range typed in its two fields, kept inside the filter's bounds, into the fields, the slider and the filter. */
fun ProductFilter.setRange(format: DecimalFormat, etMin: TextInputEditText, etMax: TextInputEditText, rangeSlider: RangeSlider) {
    val from = min ?: 0f
    // With no max the upper bound is unlimited here, whereas addFilterRow collapses it to the min.
    val to = max ?: Float.MAX_VALUE
    val low = (etMin.text.toString().toFloatOrNull() ?: from).coerceIn(from, to)
    // Unparsable text falls back to the bound. With bounds 10 to 100, "abc" and "500" give 10 and
    // 100. "60" and "20" give 60 and 60, because high is clamped from low.
    val high = (etMax.text.toString().toFloatOrNull() ?: to).coerceIn(low, to)
    etMin.setText(format.format(low))
    etMax.setText(format.format(high))
    if (rangeSlider.isVisible) rangeSlider.values = listOf(low, high)
    // The stored values pass through the same format as the fields, so with no fraction digits
    // "12.6" is stored as 13, matching what is shown.
    setValue(format.format(low).toFloat(), format.format(high).toFloat())
}

/** Reads the number typed in a value field into the filter; an empty field clears it. */
fun ProductFilter.setNumber(etValue: TextInputEditText) {
    val number = etValue.text.toString().toFloatOrNull()
    if (number == null) value = null else setValue(number)
}

/**
 * Shows a chip for each chosen value: one per option of a checkbox filter, one for any other
 * filter; each chip's tag is its filter's id.
 */
fun ChipGroup.showFilterChips(
    filters: List<ProductFilter>,
    valueListener: (Chip, Any?, ProductFilter) -> View.OnTouchListener,
    filterListener: (Chip) -> View.OnTouchListener
) {
    removeAllViews()
    // Checkbox filters get one chip per chosen value. Other types loop once over a single null,
    // which gives one chip for the whole filter.
    filters.filter { it.hasValue() }.forEach { filter ->
        val checkbox = filter.type == ProductFilterType.CHECKBOX.name.lowercase()
        (if (checkbox) filter.value!!.values else listOf(null)).forEach { value ->
            addView(Chip(context).apply {
                text = if (checkbox) filter.getStringValue(value as String) else filter.getStringValue()
                tag = filter.id
                isCloseIconVisible = true
                // Checkbox chips get the value listener along with their own value. Other chips
                // get the filter listener, which receives only the chip, whose tag holds the
                // filter id.
                setOnTouchListener(if (checkbox) valueListener(this, value, filter) else filterListener(this))
            })
        }
    }
}
