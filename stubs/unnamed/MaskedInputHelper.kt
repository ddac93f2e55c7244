// Stands in for RedMadRobot input-mask-android's MaskedTextChangedListener (not served by any
// registry): a text watcher for digit masks such as "+7 ([000]) [000]-[00]-[00]".
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MaskedInputHelper(
    private val mask: String,
    private val maskListener: MaskListener?,
    private val view: EditText
) : TextWatcher {

    interface MaskListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private var autocomplete = false
    private var inserting = false
    private var formatting = false

    fun setAutocomplete(autocomplete: Boolean): MaskedInputHelper = apply { this.autocomplete = autocomplete }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        inserting = after > count
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (formatting) return
        val input = s?.toString().orEmpty()
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var pos = 0
        var inBlock = false
        var filled = true
        for (c in mask) {
            when {
                c == '[' -> inBlock = true
                c == ']' -> inBlock = false
                // Any character inside brackets takes one digit here, unlike the library, where
                // the block character chooses what fits, such as letters for A.
                inBlock -> {
                    while (pos < input.length && !input[pos].isDigit()) pos++
                    if (pos == input.length) {
                        filled = false
                        break
                    }
                    formatted.append(input[pos])
                    extracted.append(input[pos++])
                }
                pos < input.length -> {
                    if (input[pos] == c) pos++
                    formatted.append(c)
                }
                autocomplete && inserting && extracted.isNotEmpty() -> formatted.append(c)
                else -> {
                    filled = false
                    break
                }
            }
        }
        val text = formatted.toString()
        if (text != input) {
            formatting = true
            view.setText(text)
            // The caret always goes to the end here, unlike the library, which keeps it after the
            // edited character.
            view.setSelection(text.length)
            formatting = false
        }
        maskListener?.onTextChanged(filled, extracted.toString(), text)
    }

    companion object {
        fun setup(view: EditText, mask: String, listener: MaskListener?): MaskedInputHelper =
            MaskedInputHelper(mask, listener, view).also { view.addTextChangedListener(it) }
    }
}
