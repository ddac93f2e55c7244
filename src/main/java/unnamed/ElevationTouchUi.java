/*
 * Touch-helper drawing hook that, while an item is actively dragged, lifts it above every sibling
 * by raising its elevation and moves it by the drag offset. The first active frame saves the
 * original elevation in a view tag. The tag then marks the lift as done and is read back by
 * clearView to restore the elevation. Overlay drawing and selection do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Standard {@link ItemTouchUIUtil} implementation which alters item's Z value when transition 
 * starts and resets it on transition ends
 */
public class ElevationTouchUi implements ItemTouchUIUtil {

    /**
     * Shared instance; the class keeps no fields, so one object can serve every RecyclerView.
     */
    public static final ItemTouchUIUtil DEFAULT = new ElevationTouchUi();

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View child,
                          float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            // A non-null tag means this drag has already lifted the view, so the elevation is
            // raised once per drag, not on every frame.
            Object originalElevation = child.getTag(ViewIds.item_touch_helper_previous_elevation);
            if (originalElevation == null) {
                originalElevation = ViewCompat.getElevation(child);
                // Siblings at 2 and 4 give the dragged item 5, one above the highest.
                float newElevation = 1f + findMaxElevation(recyclerView, child);
                ViewCompat.setElevation(child, newElevation);
                child.setTag(ViewIds.item_touch_helper_previous_elevation, originalElevation);
            }
        }
        child.setTranslationX(dX);
        child.setTranslationY(dY);
    }

    /**
     * Skips the item itself and starts from 0, so it returns 0 when there are no other children or
     * none is above zero.
     */
    public static float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView,
                              View child, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // do nothing
    }

    @Override
    public void clearView(View child) {
        Object tag = child.getTag(ViewIds.item_touch_helper_previous_elevation);
        // The stored value is a boxed float, and the check skips restoring when no tag was set.
        if (tag instanceof Float) {
            ViewCompat.setElevation(child, (Float) tag);
        }
        // Clearing the tag lets the next drag read and save the elevation afresh.
        child.setTag(ViewIds.item_touch_helper_previous_elevation, null);
        child.setTranslationX(0f);
        child.setTranslationY(0f);
    }

    @Override
    public void onSelected(View child) {
        // do nothing
    }
}
