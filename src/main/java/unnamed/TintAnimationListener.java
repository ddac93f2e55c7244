/*
 * Animator callback that, on each frame, rebuilds the icon from the stored drawable tinted with
 * the animator's current Integer value, sets it on the ImageView and requests layout. It expects
 * Integer values, because any other type fails the cast.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.aurelhubert.ahbottomnavigation.AHHelper;

public final class TintAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView imageView;

    public final Drawable drawable;

    public final boolean tinted;

    public TintAnimationListener(ImageView imageView, Drawable drawable, boolean tinted) {
        this.imageView = imageView;
        this.drawable = drawable;
        this.tinted = tinted;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        imageView.setImageDrawable(AHHelper.getTintDrawable(drawable, (Integer) valueAnimator.getAnimatedValue(), tinted));
        imageView.requestLayout();
    }
}
