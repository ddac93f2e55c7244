/*
 * Wraps a view's WindowId so that equality and hashing follow the platform's window identity.
 * Instances built from two views in the same window are equal and find each other as map keys.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

/** The window of a view; two are equal when they name the same window. */
public class WindowOverlayImpl implements WindowOverlay {
    public final WindowId windowId;

    public WindowOverlayImpl(View view) {
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowOverlayImpl && ((WindowOverlayImpl) o).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
