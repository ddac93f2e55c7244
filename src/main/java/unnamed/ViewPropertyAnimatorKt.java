/*
 * Wraps Android's ViewPropertyAnimator listener so that animation end and start events run
 * optional Kotlin functions. The $default variant applies Kotlin default arguments, nulling
 * whichever callbacks its bit mask selects before delegating.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewPropertyAnimatorKt {
    public static final ViewPropertyAnimator setAnimatorListener(
            ViewPropertyAnimator setListener,
            final Function1<? super Animator, Unit> onAnimationEnd,
            final Function1<? super Animator, Unit> onAnimationStart
    ) {
        // setListener replaces any listener set earlier on this animator and returns the animator,
        // so calls can be chained.
        return setListener.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // A null callback means the event is ignored; the Unit result is discarded.
                if (onAnimationEnd != null) {
                    Unit unit = onAnimationEnd.invoke(animator);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                if (onAnimationStart != null) {
                    Unit unit = onAnimationStart.invoke(animator);
                }
            }
        });
    }

    // Listeners whose bit is set in mask are replaced by null
    public static ViewPropertyAnimator setAnimatorListener$default(
            ViewPropertyAnimator prop, Function1 end, Function1 start, int mask
    ) {
        // With mask 3 both callbacks become null and the listener does nothing; with mask 1 only
        // the start callback is kept.
        if ((mask & 1) != 0) {
            end = (Function1) null;
        }
        if ((mask & 2) != 0) {
            start = (Function1) null;
        }
        return setAnimatorListener(prop, (Function1<? super Animator, Unit>) end, (Function1<? super Animator, Unit>) start);
    }
}
