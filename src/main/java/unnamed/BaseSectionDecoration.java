/*
 * Reserves space above every list item, sized by getItemOffset for the item's adapter position;
 * drawing is left to subclasses through drawSection.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** A list decoration that draws each section through drawSection; SectionDecoration fills it with a drawable. */
public abstract class BaseSectionDecoration extends RecyclerView.ItemDecoration {
    public abstract void drawSection(Canvas canvas, int sectionIndex, Rect sectionBounds, View view);

    /** The space kept above the item at the position. */
    public abstract int getItemOffset(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view being removed, getChildAdapterPosition returns RecyclerView.NO_POSITION (-1),
        // so getItemOffset must accept -1.
        outRect.top = getItemOffset(parent.getChildAdapterPosition(view));
    }
}
