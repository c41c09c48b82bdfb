package app.ui.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AlertDialog

fun applyBackground(view: View, drawable: Drawable) {
    view.background = drawable
}

/** Shows [message] in an alert that its one button closes. */
fun Context.showAlert(message: String?, positiveBtnTxt: String?) {
    AlertDialog.Builder(this).setMessage(message).setPositiveButton(positiveBtnTxt, null).show()
}
