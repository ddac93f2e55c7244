/*
 * Declares adding a drawable to a view's overlay and removing it again.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** A view's overlay of drawables, as ViewUtils hands it out (androidx.transition's ViewOverlayImpl). */
public interface DrawableOverlay {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
