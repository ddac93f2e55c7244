/*
 * Static-only helper that forwards to AnimationUtils.loadInterpolator; the private constructor
 * blocks instances, and an unknown id surfaces as Resources.NotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Utilities for animation interpolators
 */
public class InterpolatorLoader {

    public static Interpolator loadInterpolator(Context context, int id) throws Resources.NotFoundException {
        return AnimationUtils.loadInterpolator(context, id);
    }

    private InterpolatorLoader() {
    }
}
