package core.framework.common.ui

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import viewutil.resolveColor

/** A message with its title and one button ([positive]), which runs [onPositiveClick]. */
fun Context.showAlert(title: CharSequence?, message: CharSequence?, positive: CharSequence?, onPositiveClick: (() -> Unit)? = null): AlertDialog =
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive) { _, _ -> onPositiveClick?.invoke() }
        .show()

/** Gives the status bar back the theme's colour. */
fun Activity.restoreStatusBar() {
    window.statusBarColor = resolveColor(android.R.attr.statusBarColor)
}
