package app.common.extensions

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Shows [message] under [title] in an alert that its one button closes. */
fun Context.showInfo(title: String, message: String) {
    AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}
