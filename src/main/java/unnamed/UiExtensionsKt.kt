/*
 * Gathers top-level Kotlin extension helpers for screen navigation, snackbars, keyboard and
 * text-field handling, window-inset padding, input validation, hashing, number and price
 * formatting, media URLs, colour parsing and product-filter conversion. Most are independent
 * one-call helpers. The inset helpers form a chain: addSystemBottomPadding calls
 * doOnApplyWindowInsets, which snapshots padding through getInitialPadding and then calls
 * requestApplyInsetsWhenAttached. The View snackbar helper builds on setIcon, and the Fragment
 * overloads forward to the View or Activity versions.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import java.lang.reflect.Type
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Pattern

import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrFilterValue
import ru.quasalor.market.entity.LsrProductFilterShort
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductFilterType

/**
 * Builds one batch in which BackTo(null) comes first, then a Replace of the first screen, then a
 * Forward for each remaining screen in order, so [A, B, C] gives BackTo(null), Replace(A),
 * Forward(B), Forward(C). removeAt(0) shrinks the caller's list and throws
 * IndexOutOfBoundsException when the list is empty.
 */
fun Navigator.setLaunchChain(screens: MutableList<FragmentFlow>) {
    val commands = mutableListOf<Command>()
    commands.add(BackTo(null))
    commands.add(Replace(screens.removeAt(0)))
    commands.addAll(screens.map { Forward(it) })
    applyCommands(commands.toTypedArray())
}

fun Navigator.setLaunchScreen(screen: FragmentFlow) {
    applyCommands(arrayOf(BackTo(null), Replace(screen)))
}

/**
 * Joins the runtime class's simple name and hashCode, e.g. "MainFragment_12345"; two objects give
 * the same name only if their classes and hash codes match.
 */
fun Any.objectScopeName(): String {
    return this::class.java.simpleName + "_" + hashCode().toString()
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun Fragment.showSnackMessage(
    message: String,
    @ColorRes @DrawableRes drawableStart: Int? = null,
    anchorView: View? = null,
    actionText: String? = null,
    action: (()-> Unit)? = null
) {
    // Does nothing when the fragment has no view, i.e. before its view is created or after it is
    // destroyed.
    view?.showSnackMessage(
        message = message,
        drawableStart = drawableStart,
        anchorView = anchorView,
        actionText = actionText,
        action = action
    )
}

fun Fragment.color(@ColorRes color: Int): Int = ContextCompat.getColor(requireContext(), color)

/**
 * The receiver must be a ViewGroup or the cast throws ClassCastException. An action button is
 * added only when both actionText and action are non-null. The anchor is used only while it is
 * visible.
 */
fun View.showSnackMessage(message: String, @ColorRes @DrawableRes drawableStart: Int? = null, anchorView: View? = null, actionText: String? = null, action: (()-> Unit)? = null) {
    SnackbarBuilder.make(
        view = this as ViewGroup,
        duration = Snackbar.LENGTH_LONG
    ).apply {
        drawableStart?.let {
            // The !! throws if the resource id resolves to no drawable.
            setIcon(ContextCompat.getDrawable(context, it)!!)
        }
        actionText?.let { text ->
            action?.let { onClick ->
                setAction(text) { onClick.invoke() }
            }
        }
        setText(message)
        anchorView?.let { anchor ->
            if (anchor.isVisible) {
                anchorTo(anchor)
            }
        }
    }.show()
}

/**
 * Puts the drawable at the start of the text view found by R.id.snackbar_text inside the builder's
 * view, and returns the same builder so calls can be chained.
 */
fun SnackbarBuilder.setIcon(drawable: Drawable) : SnackbarBuilder {
    val textView = view.findViewById<AppCompatTextView>(R.id.snackbar_text)
    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    return this
}

@SuppressLint("ClickableViewAccessibility")
fun EditText.setOnTouchAction(action: () -> Unit) {
    // Only ACTION_UP is consumed, so the view's own touch handling does not run for the release.
    // Down and move events return false and still reach the view.
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            action()
            true
        } else {
            false
        }
    }
}

fun EditText.setOnNextAction(action: () -> Unit) {
    // A view holds one editor-action listener, so this and setOnDoneAction replace each other;
    // calling both keeps only the later one.
    setOnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            action()
            true
        } else {
            false
        }
    }
}

fun EditText.setOnDoneAction(action: () -> Unit) {
    setOnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            true
        } else {
            false
        }
    }
}

/**
 * The returned watcher is not registered here; once the caller attaches it to the field's
 * EditText, each text change clears the error text and hides the error area.
 */
fun TextInputLayout.createErrorChangeListener() = object: TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        this@createErrorChangeListener.error = null
        this@createErrorChangeListener.isErrorEnabled = false
    }
}

fun Activity.hideKeyboard() {
    val view = currentFocus
    // With no focused view there is no window token to pass, so nothing is hidden.
    if (view != null) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}

fun View.focusAndShowKeyboard() {
    /**
     * This is to be called when the window already has focus.
     */
    fun View.showTheKeyboardNow() {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    requestFocus()
    if (hasWindowFocus()) {
        // No need to wait for the window to get focus.
        showTheKeyboardNow()
    } else {
        // We need to wait until the window gets focus.
        viewTreeObserver.addOnWindowFocusChangeListener(
            object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        this@focusAndShowKeyboard.showTheKeyboardNow()
                        // Removing the listener after the first focus gain shows the keyboard once
                        // rather than on every later focus change.
                        viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            })
    }
}

fun Int.toPx(): Int {
    val resources = Resources.getSystem()
    // Uses the system display density and truncates the result, so 10 at density 2.75 gives 27.5
    // and returns 27.
    return (this * resources.displayMetrics.density).toInt()
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun View.updatePadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}

/**
 * Adds the bottom system window inset to the initial bottom padding of [targetView].
 */
fun View.addSystemBottomPadding(targetView: View = this, isConsumed: Boolean = false) {
    // initialPadding is captured once, before any insets arrive, so repeated dispatches do not
    // pile up: an initial bottom of 16 with an inset of 48 yields 64 every time, not 112.
    doOnApplyWindowInsets { _, insets, initialPadding ->
        targetView.updatePadding(bottom = initialPadding.bottom + insets.systemWindowInsetBottom)
        if (isConsumed) {
            // Returns insets whose bottom is zero, so views handled later in the dispatch do not
            // add the same bottom inset again.
            insets.replaceSystemWindowInsets(
                Rect(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    0
                )
            )
        } else {
            insets
        }
    }
}

fun View.doOnApplyWindowInsets(
    block: (
        v: View,
        insets: WindowInsetsCompat,
        initialPadding: Rect
    ) -> WindowInsetsCompat
) {
    // Create a snapshot of the view's padding state
    val initialPadding = getInitialPadding()
    // Set an actual OnApplyWindowInsetsListener which proxies to the given
    // lambda, also passing in the original padding state
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets, initialPadding) } // Request some insets
    // ViewCompat keeps one inset listener per view, so a second call on the same view replaces the
    // first block.
    requestApplyInsetsWhenAttached()
}

fun View.getInitialPadding() = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)

fun View.requestApplyInsetsWhenAttached() {
    // Insets are dispatched only to attached views; a detached view waits for attachment and the
    // one-shot listener then removes itself.
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }
            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

fun String.clearPhone(): String {
    // Strips spaces, brackets, plus signs and hyphens. An 11-digit number that starts with 8 gets
    // a leading 7 instead, so "8 (912) 345-67-89" becomes "79123456789" and the function returns
    // "+79123456789". Other characters are kept.
    var clearedPhone = replace(" ", "").replace("(", "").replace(")", "").replace("+", "").replace("-", "")
    if (clearedPhone.length == 11 && clearedPhone.first() == '8') {
        clearedPhone = "7" + clearedPhone.substring(1, clearedPhone.length)
    }
    if (clearedPhone.isEmpty()) return ""
    return "+$clearedPhone"
}

fun String.isValidPhone(): Boolean {
    // Valid only when the cleaned form has exactly 12 characters, i.e. "+" and 11 digits; an empty
    // input cleans to "" and fails.
    return clearPhone().length == 12
}

fun String.isValidPassword(): Boolean {
    // The pattern is compiled on every call. "Abc123" matches, while "abc123" (no upper case) and
    // "Ab1" (too short) fail; "." does not match line breaks, so multi-line input fails.
    val PASSWORD_PATTERN = Pattern.compile(
        "^" +
                "(?=.*\\d)" +         //at least 1 digit
                "(?=.*[a-z])" +       //at least 1 lower case letter
                "(?=.*[A-Z])" +       //at least 1 upper case letter
                "(?=.*[a-zA-Z])" +    //any letter
                ".{6,}" +               //at least 6 characters
                "$"
    )
    return PASSWORD_PATTERN.matcher(this).matches()
}

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun View.getColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(context, colorRes)
}

fun Drawable.overrideColor(colorInt: Int) {
    val newDrawable = mutate()
    when(newDrawable) {
        is GradientDrawable -> { newDrawable.setColor(colorInt) }
        is ShapeDrawable -> { newDrawable.paint.color = colorInt }
        is ColorDrawable -> { newDrawable.color = colorInt }
        is VectorDrawable -> { newDrawable.setTint(colorInt) }
    }
}

fun Fragment.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

fun ByteArray.toHexString(): String {
    val sb = StringBuffer()
    forEach { aByte ->
        val hex = Integer.toHexString(0xFF and aByte.toInt())
        if (hex.length == 1){
            sb.append('0')
        }
        sb.append(hex)
    }
    return sb.toString()
}

fun String.toSha256(): String {
    var digest: MessageDigest?
    try {
        digest = MessageDigest.getInstance("SHA-256")
        // toByteArray encodes with UTF-8. If SHA-256 is unavailable the trace is printed and "" is
        // returned instead of a 64-character hex string.
        digest.update(this.toByteArray())
        return digest.digest().toHexString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    return ""
}

fun TextInputLayout.clearError() {
    isErrorEnabled = false
    error = null
}

inline fun <T> Any.toClass(type: Type): T {
    // Round-trips the receiver through a JSON string with a fresh Gson, so only what Gson writes
    // survives. T is not checked against type, so a mismatch surfaces where the result is used.
    val gson = Gson()
    val jsonString: String = gson.toJson(this)
    return gson.fromJson(jsonString, type)
}

/**
 * The receiver is in hundredths; it is divided by 100, printed with at most two decimals, cut
 * toward zero, with "." as the decimal mark and a space between groups. 150 gives "1.5" and 1200
 * gives "12".
 */
fun Long.formatPrice(): String {
    val formatter = DecimalFormat()
    formatter.maximumFractionDigits = 2
    formatter.minimumFractionDigits = 0
    formatter.isGroupingUsed = true
    val separators = DecimalFormatSymbols(Locale.getDefault())
    separators.decimalSeparator = '.'
    separators.groupingSeparator = ' '
    formatter.decimalFormatSymbols = separators
    formatter.roundingMode = RoundingMode.DOWN
    return formatter.format(this.toDouble() / 100)
}

/**
 * Like formatPrice but with no scaling and up to four decimals, cut rather than rounded: 2.123456
 * gives "2.1234" and 3.0 gives "3".
 */
fun Double.formatQuantity(): String {
    val formatter = DecimalFormat()
    formatter.maximumFractionDigits = 4
    formatter.minimumFractionDigits = 0
    formatter.isGroupingUsed = true
    val separators = DecimalFormatSymbols(Locale.getDefault())
    separators.decimalSeparator = '.'
    separators.groupingSeparator = ' '
    formatter.decimalFormatSymbols = separators
    formatter.roundingMode = RoundingMode.DOWN
    return formatter.format(this)
}

private const val MEDIA_HOST = "media.example"
/**
 * Only the first "//" in the path is collapsed, so "//a/b" becomes "/a/b".
 * The system property market.mediaUrl points media addresses at another server.
 */
private fun getMediaURL(path: String) = (System.getProperty("market.mediaUrl") ?: "https://$MEDIA_HOST/api/files/web") +  path.replaceFirst("//","/")

/**
 * Null gives ""; any other path is appended to the media base, so "/img/a.png" becomes the base
 * followed by "/img/a.png". formatUrl below builds its result the same way.
 */
fun String?.formatImageUrl(): String {
    return if (this != null) {
        getMediaURL(this)
    } else {
        ""
    }
}

fun String?.formatUrl(): String {
    return if (this != null) {
        getMediaURL(this)
    } else {
        ""
    }
}

/**
 * Null or empty input gives white.
 */
fun String?.parseStringColor(): Int = if (this.isNullOrEmpty()) {
    "#ffffff".toColorInt()
} else {
    // Three characters are doubled into six, so "f0a" becomes "#ff00aa". Four skips the first
    // character and doubles the other three, so "#f0a" becomes "#ff00aa" as well. Six or eight get
    // "#" prepended; any other length is parsed as it stands, so "#ffffff" still works.
    val convertedColor = when(this.length) {
        3 -> { "#" +
            this.substring(0, 1) +
            this.substring(0, 1) +
            this.substring(1, 2) +
            this.substring(1, 2) +
            this.substring(2, 3) +
            this.substring(2, 3)
        }
        4 -> { "#" +
            this.substring(1, 2) +
            this.substring(1, 2) +
            this.substring(2, 3) +
            this.substring(2, 3) +
            this.substring(3, 4) +
            this.substring(3, 4)
        }
        6 -> { "#$this" }
        8 -> { "#$this" }
        else -> {
            this
        }
    }
    // Any parse failure, such as non-hex characters or an unusual length, falls back to white
    // instead of throwing.
    try { convertedColor.toColorInt() } catch (e: Exception) { "#ffffff".toColorInt() }
}

/**
 * Gives null when hasValue() is false or the type string matches no handled kind. type is compared
 * with the lower-cased enum name, so "range" matches RANGE and "RANGE" matches nothing.
 */
fun ProductFilter.toLsrProductFilterShort() = if (hasValue()) {
    when (type) {
        ProductFilterType.VALUE.name.lowercase(Locale.getDefault()) -> {
            LsrProductFilterShort(
                this.id,
                arrayListOf(
                    LsrFilterValue(this.value?.values?.get(0), null, null)
                )
            )
        }
        // Needs at least two values and both must be Float; a missing value throws, and a
        // non-Float value throws ClassCastException.
        ProductFilterType.RANGE.name.lowercase(Locale.getDefault()) -> {
            LsrProductFilterShort(
                this.id,
                arrayListOf(
                    LsrFilterValue(null, this.value?.values?.get(0) as Float, this.value?.values?.get(1) as Float)
                )
            )
        }
        ProductFilterType.CHECKBOX.name.lowercase(Locale.getDefault()) -> {
            // This test reads the filter's own values list, not value.values. When it is null or
            // empty the filter is sent as a single true; otherwise each entry of value.values
            // becomes its own filter value.
            if (this.values.isNullOrEmpty()) {
                LsrProductFilterShort(
                    this.id,
                    arrayListOf(
                        LsrFilterValue(true, null, null)
                    )
                )
            } else {
                val value = this.value
                val lsrCheckValueList = value?.values?.map { it ->
                    LsrFilterValue(it, null, null)
                }
                LsrProductFilterShort(
                    this.id,
                    lsrCheckValueList
                )
            }
        }
        ProductFilterType.TOGGLE.name.lowercase(Locale.getDefault()) -> {
            LsrProductFilterShort(
                this.id,
                arrayListOf(
                    LsrFilterValue(true, null, null)
                )
            )
        }
        // Each value entry becomes a filter value; when value or its values is null the list
        // passed on is null rather than empty.
        ProductFilterType.RADIOGROUP.name.lowercase(Locale.getDefault()) -> {
            val value = this.value
            val lsrRadioValueList = value?.values?.map { it ->
                LsrFilterValue(it, null, null)
            }
            LsrProductFilterShort(
                this.id,
                lsrRadioValueList
            )
        }
        else -> {
            null
        }
    }
} else {
    null
}
