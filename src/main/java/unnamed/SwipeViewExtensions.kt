/*
 * View helpers. getBounds returns a new Rect filled by getHitRect, which is the view's touch area
 * in its parent's coordinates. setAnimatorListener forwards both optional callbacks to
 * ViewPropertyAnimatorKt.
 */
package unnamed

import android.animation.Animator
import android.graphics.Rect
import android.view.View
import android.view.ViewPropertyAnimator

// The view extensions SwipeDismissListener calls.

internal fun View.getBounds(): Rect = Rect().also { getHitRect(it) }

internal fun ViewPropertyAnimator.setAnimatorListener(
    onEnd: ((Animator) -> Unit)? = null,
    onStart: ((Animator) -> Unit)? = null
): ViewPropertyAnimator = ViewPropertyAnimatorKt.setAnimatorListener(this, onEnd, onStart)
