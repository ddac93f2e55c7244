package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws [drawable] above each row whose adapter position the [predicate] accepts. */
class ConditionalDividerDecoration(
    private val predicate: Condition,
    private val drawable: Drawable
) : RecyclerView.ItemDecoration() {

    fun interface Condition {
        fun shouldDraw(position: Int): Boolean
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (predicate.shouldDraw(parent.getChildAdapterPosition(view))) outRect.top = drawable.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!predicate.shouldDraw(parent.getChildAdapterPosition(child))) continue
            drawable.setBounds(parent.paddingLeft, child.top - drawable.intrinsicHeight, parent.width - parent.paddingRight, child.top)
            drawable.draw(c)
        }
    }
}

/** A one-pixel grey line. */
class ListDivider(context: Context) : android.graphics.drawable.ColorDrawable(0xFFE0E0E0.toInt()) {
    private val height = (context.resources.displayMetrics.density).toInt().coerceAtLeast(1)

    override fun getIntrinsicHeight() = height
}
