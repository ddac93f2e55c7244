/*
 * Draws the same divider image for every item in a section decoration, with an item offset of one
 * unit converted through toPx.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import ru.quasalor.market.R

class ImageDividerDecoration(context: Context) : SectionDecoration() {

    /**
     * Loaded once per decoration; the assertion throws at construction if the drawable resource
     * yields null.
     */
    private val divider = ContextCompat.getDrawable(context, R.drawable.img_divider)!!

    override fun getItemOffset(position: Int): Int {
        return 1.toPx()
    }

    override fun getSectionDrawable(position: Int, sectionBounds: Rect, child: View): Drawable {
        return divider
    }

}
