/*
 * Draws each section by asking the subclass for a Drawable and stretching it over the section's
 * bounds. drawSection fetches the Drawable through getSectionDrawable, and drawDrawable sets its
 * bounds and then draws it, so a subclass can override either step.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class SectionDecoration extends BaseSectionDecoration {
    @Override
    public void drawSection(final Canvas canvas, final int sectionIndex, final Rect sectionBounds, final View view) {
        final Drawable drawable = this.getSectionDrawable(sectionIndex, sectionBounds, view);
        this.drawDrawable(canvas, drawable, sectionBounds);
    }
    
    public void drawDrawable(final Canvas canvas, final Drawable drawable, final Rect rect) {
        drawable.setBounds(rect);
        drawable.draw(canvas);
    }
    
    public abstract Drawable getSectionDrawable(final int p0, final Rect p1, final View p2);
}
