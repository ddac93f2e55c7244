/*
 * Wraps an ImageViewerView in an AlertDialog configured from ImageViewerData. The init block first
 * sets up the viewer, then builds the dialog with a theme chosen by the hide-status-bar flag.
 * Showing the dialog opens the viewer from the transition view, and dismissing it calls the data's
 * dismiss listener. The back key first resets zoom, then closes the viewer, whose onDismiss
 * dismisses the dialog.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import com.stfalcon.imageviewer.viewer.view.ImageViewerView

internal class ImageViewerDialog<out T>(
        context: Context,
        private val builderData: ImageViewerData<T>
) {

    private val imageViewer = ImageViewerView<T>(context)
    private val dialog: AlertDialog
    /**
     * Read by the show listener; show() sets it before calling dialog.show().
     */
    private var animateOnShow = true

    init {
        setupImageViewer()
        dialog = AlertDialog.Builder(context, getDialogTheme()).apply {
            setView(imageViewer)
            setOnKeyListener { _, keyCode, event -> handleKeyEvent(keyCode, event) }
        }.create().apply {
            setOnShowListener { imageViewer.open(builderData.transitionView(), animateOnShow) }
            setOnDismissListener { builderData.dismissListener() }
        }
    }

    @StyleRes
    private fun getDialogTheme(): Int {
        return if (builderData.hideStatusBar()) R.style.ImageViewerDialog_NoStatusBar
        else R.style.ImageViewerDialog_Default
    }

    private fun setupImageViewer() {
        imageViewer.run {
            isZoomingAllowed = builderData.zoomingAllowed()
            isSwipeToDismissAllowed = builderData.swipeToDismissAllowed()
            containerPadding = builderData.containerPadding()
            builderData.imageMargin()
            imagesMargin = 0
            overlayView = builderData.overlayView()
            setBackgroundColor(builderData.backgroundColor())
            val images = builderData.images()
            builderData.startPosition()
            setImages(images, builderData.startPosition(), builderData.imageLoader())
            onPageChange = { position -> builderData.imageChangeListener()?.onImageChange(position) }
            // dialog is assigned later in init, but this lambda only runs once the viewer is
            // dismissed, when dialog is already set.
            onDismiss = { dialog.dismiss() }
        }
    }

    private fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        // Only a completed, uncanceled back release is consumed; other keys return false and reach
        // the dialog.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
            if (imageViewer.isScaled) imageViewer.resetScale()
            else imageViewer.close()
            true
        } else false
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show(animate: Boolean) {
        animateOnShow = animate
        dialog.show()
    }
}
