/*
 * Interpolates each edge of a Rect linearly for property animations and returns a new Rect each
 * time it is called.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {

    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {

        // For example, left going from 0 to 100 at fraction 0.25 gives 0 + (int)(100 * 0.25) = 25.
        // The cast truncates toward zero, and fractions outside 0..1 extrapolate past the end
        // values.
        int left = startValue.left + (int)((endValue.left - startValue.left) * fraction);
        int top = startValue.top + (int)((endValue.top - startValue.top) * fraction);
        int right = startValue.right + (int)((endValue.right - startValue.right) * fraction);
        int bottom = startValue.bottom + (int)((endValue.bottom - startValue.bottom) * fraction);

        return new Rect(left, top, right, bottom);
    }

}
