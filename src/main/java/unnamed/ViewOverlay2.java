/*
 * Overlay contract that adds and removes whole views, on top of drawable handling.
 */
package unnamed;

import android.view.View;

/** A view group's overlay, which also takes views (androidx.transition's ViewGroupOverlayImpl). */
public interface ViewOverlay2 extends DrawableOverlay {
    void add(View view);

    void remove(View view);
}
