// Stand-in for the full-screen image viewer library (StfalconImageViewer, not served): a dialog
// that shows the first image through the caller's binder, with the caller's overlay on top.
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

fun interface ImageBinder<T> {
    fun bind(imageView: ImageView, image: T)
}

class ImageSlider<T> private constructor(private val dialog: Dialog) {
    fun show() = dialog.show()

    fun close() = dialog.dismiss()

    class Builder<T>(private val context: Context, private val images: Array<T>, private val binder: ImageBinder<T>) {
        private var overlay: View? = null

        /** The viewer draws no page indicator. */
        fun setIndicatorView(view: View) = this

        fun setOverlay(view: View) = apply { overlay = view }

        fun build(): ImageSlider<T> {
            val content = FrameLayout(context)
            // Only the first image is bound here, unlike the library viewer, which lets the user
            // swipe through every image.
            content.addView(ImageView(context).also { view -> images.firstOrNull()?.let { binder.bind(view, it) } })
            overlay?.let { content.addView(it) }
            return ImageSlider(Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply { setContentView(content) })
        }
    }
}
