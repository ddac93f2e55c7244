/*
 * Adapts a view's ViewOverlay to DrawableOverlay, forwarding add and remove so drawables draw on
 * top of the view without affecting its layout.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class ViewOverlayWrapper implements DrawableOverlay {
    public final ViewOverlay overlay;

    public ViewOverlayWrapper(View view) {
        overlay = view.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        overlay.remove(drawable);
    }
}
