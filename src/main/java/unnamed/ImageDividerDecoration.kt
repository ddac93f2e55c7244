package unnamed

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

class ImageDividerDecoration(context: Context) : SectionDecoration() {

    /**
     * The !! makes construction throw if the drawable cannot be loaded.
     */
    private val divider = ContextCompat.getDrawable(context, R.drawable.img_divider)!!

    override fun getItemOffset(position: Int): Int {
        // Every position gets the same offset of 1 dp, converted to pixels.
        return 1.dpToPx()
    }

    override fun getSectionDrawable(position: Int, sectionBounds: Rect, child: View): Drawable {
        return divider
    }

}
