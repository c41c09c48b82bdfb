package common.widgets.dialogs.popup

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A popup with [message] and one button, [buttonText], that runs [onClick] and closes it. */
fun Context.showInfoPopup(message: String, buttonText: String, onClick: () -> Unit): AlertDialog =
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(buttonText) { _, _ -> onClick() }
        .show()
