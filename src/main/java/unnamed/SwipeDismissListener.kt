/*
 * Lets the user drag swipeView vertically and dismiss it. A drag starts only on a touch down
 * inside the view. On each move the view follows the finger and onSwipeViewMove is told the
 * offset. On release or cancel, finishSwipe dismisses if the offset passed a quarter of the view's
 * height in either direction, and otherwise animates the view back to zero.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator

internal class SwipeDismissListener(
    private val swipeView: View,
    private val onDismiss: () -> Unit,
    private val onSwipeViewMove: (translationY: Float, translationLimit: Int) -> Unit,
    private val shouldAnimateDismiss: () -> Boolean
) : View.OnTouchListener {

    companion object {
        const val ANIMATION_DURATION = 200L
    }

    private var isDragging = false
    private var touchStartY = 0f
    /**
     * Computed once at construction; for a height of 800 the limit is 200, and an unmeasured view
     * of height 0 gives a limit of 0.
     */
    private val translationLimit = swipeView.height / 4

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (swipeView.getBounds().contains(event.x.toInt(), event.y.toInt())) {
                    isDragging = true
                }
                // The start point is recorded even when no drag begins; returning true keeps the
                // following move and up events coming.
                touchStartY = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    // The offset is the raw distance from the down point, so it is negative when
                    // dragging upward.
                    val yTranslation = event.y - touchStartY
                    swipeView.translationY = yTranslation
                    onSwipeViewMove(yTranslation, translationLimit)
                }
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    // The touched view's height, not swipeView's, sets how far the view travels
                    // when dismissed.
                    finishSwipe(v.height)
                }
                return true
            }

            else -> return false
        }
    }

    fun animateOutOfView() {
        animateTranslationTo(swipeView.height.toFloat())
    }

    internal fun finishSwipe(parentHeight: Int) {
        // With a limit of 200, translationY -250 goes to -parentHeight, 250 goes to parentHeight,
        // and 150 snaps back to 0.
        val translationTo = when {
            swipeView.translationY < (-translationLimit) -> -parentHeight.toFloat()
            swipeView.translationY > translationLimit -> parentHeight.toFloat()
            else -> 0f
        }
        // When a dismiss is due and no animation is wanted, onDismiss runs at once without moving
        // the view.
        if (translationTo != 0f && !shouldAnimateDismiss()) {
            onDismiss()
        } else animateTranslationTo(translationTo)
    }

    internal fun animateTranslationTo(translationTo: Float) {
        // Each frame reports the offset; on end, a nonzero target triggers onDismiss, and the
        // update listener is cleared so later animations do not report.
        swipeView.animate()
            .translationY(translationTo)
            .setDuration(ANIMATION_DURATION)
            .setInterpolator(AccelerateInterpolator())
            .setUpdateListener { onSwipeViewMove(swipeView.translationY, translationLimit) }
            .setAnimatorListener(onEnd = {
                if (translationTo != 0f) {
                    onDismiss()
                }
                swipeView.animate().setUpdateListener(null)
            })
            .start()
    }
}
