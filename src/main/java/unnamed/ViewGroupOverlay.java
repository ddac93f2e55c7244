/*
 * Overlay for a ViewGroup. The group is passed to ViewOverlayWrapper, and add and remove cast its
 * overlay field to the platform ViewGroupOverlay, which draws the added views above the group.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The overlay ViewGroupUtils.createOverlay makes for a view group. */
public class ViewGroupOverlay extends ViewOverlayWrapper implements ViewOverlay2 {
    public ViewGroupOverlay(ViewGroup group) {
        super(group);
    }

    @Override
    public void add(View view) {
        ((android.view.ViewGroupOverlay) overlay).add(view);
    }

    @Override
    public void remove(View view) {
        ((android.view.ViewGroupOverlay) overlay).remove(view);
    }
}
