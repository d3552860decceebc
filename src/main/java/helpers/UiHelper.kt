package helpers

import android.app.AlertDialog
import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso

/** Image loading and the confirm dialog shared by the screens. */
object UiHelper {
    /**
     * Created on first use from that call's context, then reused by every later call.
     */
    private var picasso: Picasso? = null

    /** Loads [url] into [view] through the app's one Picasso; a blank url leaves the view empty. */
    fun loadImage(view: ImageView, url: String?, context: Context) {
        val loader = picasso ?: Picasso.Builder(context).build().also { picasso = it }
        // A blank url becomes null, which Picasso loads as no image, where an empty path would
        // make it throw.
        loader.load(url?.takeIf { it.isNotBlank() }).into(view)
    }

    /** Asks [message]; only the positive button calls [listener]. */
    fun showConfirmDialog(context: Context, listener: ConfirmListener, title: String, message: String) {
        // The negative button has no listener, so it only dismisses the dialog.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
