/*
 * A horizontal stepper shows a product's pending quantity between a minus and a plus button, and
 * each button shares a frame with a spinner. bind stores the product and shows its text. It then
 * subscribes to a Flowable whose source sets click listeners that change product.newQuantity at
 * once, refresh the text, record the pressed button in a shared Ref and emit the new value. After
 * 300 ms with no clicks, the last value reaches the main thread, the matching spinner replaces the
 * buttons and the caller's listener runs. Detaching disposes the subscription, and attaching again
 * repeats the last bind.
 */
package ru.quasalor.market.ui._global.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.ProductShort
import timber.log.Timber
import unnamed.toPx
import unnamed.formatQuantity
import unnamed.gone
import unnamed.invisible
import unnamed.visible

class ProductQuantityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Replaced rather than reused on each bind, since a disposed CompositeDisposable disposes
     * anything added to it later. Its isDisposed flag is also what onAttachedToWindow checks.
     */
    private var disposables = CompositeDisposable()
    /**
     * Holds the arguments of the last bind so they can be replayed. It is null until the first
     * bind, so a view that was never bound is not rebound.
     */
    private var rebind: (() -> Unit)? = null

    private val textSize: Float
    private val iconSize: Float
    private val buttonSize: Float
    private val iconPadding: Float
    private val prefix: String

    private val decrementButton: AppCompatImageView
    private val quantityText: AppCompatTextView
    private val incrementButton: AppCompatImageView
    private val decrementProgress: ProgressBar
    private val incrementProgress: ProgressBar

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ProductQuantityView, 0, 0
        )
        try {
            // Read with getDimensionPixelSize, which yields whole pixels, and later applied with
            // COMPLEX_UNIT_PX so it is not scaled again.
            textSize = a.getDimensionPixelSize(R.styleable.ProductQuantityView_quantityTextSize, 15.toPx()).toFloat()
            iconSize = a.getDimension(R.styleable.ProductQuantityView_iconSize, 32.toPx().toFloat())
            buttonSize = a.getDimension(R.styleable.ProductQuantityView_buttonSize, 36.toPx().toFloat())
            iconPadding = a.getDimension(R.styleable.ProductQuantityView_iconPadding, 10.toPx().toFloat())
            // A missing attribute becomes empty. bind trims its text, so an empty prefix leaves no
            // leading space.
            prefix = a.getString(R.styleable.ProductQuantityView_quantityTextPrefix) ?: ""
        } finally {
            // Runs in finally so the TypedArray is recycled even if reading an attribute throws.
            a.recycle()
        }
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.ic_white_oval)

        val frameDecrement = FrameLayout(context)
        // The frame is buttonSize square and the image inside is iconSize, centred. With the
        // defaults that is a 32dp icon inside a 36dp frame.
        frameDecrement.layoutParams = LayoutParams(buttonSize.toInt(), buttonSize.toInt())
        decrementButton = AppCompatImageView(context)
        decrementButton.layoutParams = FrameLayout.LayoutParams(iconSize.toInt(), iconSize.toInt()).apply {
            gravity = Gravity.CENTER
        }
        decrementButton.background = ContextCompat.getDrawable(context, R.drawable.ic_ripple_bg_oval)
        decrementButton.foreground = ContextCompat.getDrawable(context, R.drawable.ic_ripple_oval)
        decrementButton.setImageResource(R.drawable.ic_remove)
        decrementButton.setPadding(iconPadding.toInt(), 0, iconPadding.toInt(), 0)
        decrementButton.elevation = 1.toPx().toFloat()
        // Added to the frame after the button, so it draws on top. It stays gone until a debounced
        // click reveals it.
        decrementProgress = ProgressBar(context)
        decrementProgress.layoutParams = FrameLayout.LayoutParams(24.toPx(), 24.toPx()).apply {
            gravity = Gravity.CENTER
        }
        decrementProgress.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
        decrementProgress.gone()
        frameDecrement.addView(decrementButton)
        frameDecrement.addView(decrementProgress)

        quantityText = AppCompatTextView(context)
        // Zero width with weight 1 lets the text take all the width left by the two fixed-size
        // frames.
        quantityText.layoutParams = LayoutParams(0, buttonSize.toInt(), 1f)
        quantityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        quantityText.gravity = Gravity.CENTER
        quantityText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        quantityText.setTypeface(ResourcesCompat.getFont(context, R.font.icons_rounded), Typeface.BOLD)

        val frameIncrement = FrameLayout(context)
        frameIncrement.layoutParams = LayoutParams(buttonSize.toInt(), buttonSize.toInt())
        incrementButton = AppCompatImageView(context)
        incrementButton.layoutParams = FrameLayout.LayoutParams(iconSize.toInt(), iconSize.toInt()).apply {
            gravity = Gravity.CENTER
        }
        incrementButton.background = ContextCompat.getDrawable(context, R.drawable.ic_ripple_bg_oval)
        incrementButton.foreground = ContextCompat.getDrawable(context, R.drawable.ic_ripple_oval)
        incrementButton.setImageResource(R.drawable.ic_add)
        incrementButton.setPadding(iconPadding.toInt(), 0, iconPadding.toInt(), 0)
        incrementButton.elevation = 1.toPx().toFloat()
        incrementProgress = ProgressBar(context)
        incrementProgress.layoutParams = FrameLayout.LayoutParams(24.toPx(), 24.toPx()).apply {
            gravity = Gravity.CENTER
        }
        incrementProgress.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
        incrementProgress.gone()
        frameIncrement.addView(incrementButton)
        frameIncrement.addView(incrementProgress)

        addView(frameDecrement)
        addView(quantityText)
        addView(frameIncrement)
    }

    /**
     * Read by the click source, updateText and the subscriber. bind assigns it before subscribing,
     * so the listeners never see it uninitialised.
     */
    lateinit var product: ProductShort

    enum class QuantityAction { INCREMENT, DECREMENT, NONE }

    /**
     * The FlowableOnSubscribe whose subscribe installs both click listeners. Every click is
     * emitted at once, and the debounce in bind thins them out.
     */
    private class QuantityClickSource(
        private val view: ProductQuantityView,
        private val currentAction: Ref.ObjectRef<QuantityAction>
    ) :
        FlowableOnSubscribe<Double> {
        override fun subscribe(emitter: FlowableEmitter<Double>) {
            view.incrementButton.setOnClickListener {
                view.product.newQuantity = view.product.newQuantity + 1
                // Only the latest button is kept. For example, starting from 2 and pressing plus,
                // plus, minus within 300 ms goes 2→3→4→3: the decrement spinner shows and 3 is
                // delivered.
                currentAction.element = QuantityAction.INCREMENT
                view.updateText()
                emitter.onNext(view.product.newQuantity)
            }
            view.decrementButton.setOnClickListener {
                view.product.newQuantity = view.product.newQuantity - 1
                currentAction.element = QuantityAction.DECREMENT
                view.updateText()
                emitter.onNext(view.product.newQuantity)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        productShort: ProductShort,
        updateQuantityClickListener: (ProductShort, Double) -> Unit,
        textFieldClickListener: (ProductShort) -> Unit
    ) {
        // Ends the previous product's stream before the listeners are replaced, so a recycled view
        // does not report clicks for its old product.
        disposables.dispose()
        disposables = CompositeDisposable()
        rebind = { bind(productShort, updateQuantityClickListener, textFieldClickListener) }

        // Undoes any spinner state left by an earlier debounced click on this view.
        decrementButton.visible()
        incrementButton.visible()
        decrementProgress.gone()
        incrementProgress.gone()

        product = productShort

        // Visibility depends on quantity, but the text shows newQuantity.
        if (product.quantity == 0.0) {
            gone()
        } else {
            val text = "$prefix ${product.newQuantity.formatQuantity()} ${product.measureUnit.shortTitle}"
            quantityText.text = text.trim()
            visible()
        }

        // A fresh Ref for each bind, starting at NONE. The click source writes it and the
        // subscriber reads it.
        val currentAction = Ref.ObjectRef<QuantityAction>()
        currentAction.element = QuantityAction.NONE

        val quantityClickSource = QuantityClickSource(this, currentAction)

        // LATEST plus debounce means only the last value of a burst of clicks survives a 300 ms
        // pause. debounce emits on another scheduler, so observeOn brings the result back to the
        // main thread before any view is touched.
        disposables.add(Flowable.create(quantityClickSource, BackpressureStrategy.LATEST)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Hiding both buttons blocks further clicks until the next bind restores them.
                    when (currentAction.element) {
                        QuantityAction.INCREMENT -> {
                            incrementButton.invisible()
                            decrementButton.invisible()
                            incrementProgress.visible()
                        }
                        QuantityAction.DECREMENT -> {
                            decrementButton.invisible()
                            incrementButton.invisible()
                            decrementProgress.visible()

                        }
                        else -> Unit
                    }
                    // The product already holds the new quantity, and the emitted value is passed
                    // alongside it.
                    updateQuantityClickListener(product, it)
                },
                { Timber.e(it) }
            ))

        quantityText.setOnClickListener {
            textFieldClickListener(product)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateText() {
        // Shows only the quantity and unit, without the prefix and the trim that bind applies.
        quantityText.text = "${product.newQuantity.formatQuantity()} ${product.measureUnit.shortTitle}"
    }

    /**
     * A view that is attached again without a new bind, such as a list row taken back from the
     * cache, binds its last product again, as detaching disposed of its click subscription.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is true only after a detach or a dispose, so a view that is simply attached
        // after bind is not bound twice.
        if (disposables.isDisposed) rebind?.invoke()
    }

    override fun onDetachedFromWindow() {
        // Disposing here makes isDisposed true, which triggers the rebind on the next attach.
        disposables.dispose()
        super.onDetachedFromWindow()
    }
}
