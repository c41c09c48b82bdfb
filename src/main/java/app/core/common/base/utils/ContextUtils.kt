package app.core.common.base.utils

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat

fun Context.getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.getScreenWidthPx(): Int = resources.displayMetrics.widthPixels

/** The screen's width in dp. */
fun Context.getScreenWidthDp(): Int = (getScreenWidthPx() / resources.displayMetrics.density).toInt()

/** How the app's dialogs fill the window. */
object BaseDialogStyles {

    fun applyFullscreen(dialog: Dialog) {
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
