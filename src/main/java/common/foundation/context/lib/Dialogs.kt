package common.foundation.context.lib

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A message with its title and one button ([button], else OK); [onClose] runs once it is closed. */
fun showDialog(context: Context, title: CharSequence?, message: CharSequence?, button: CharSequence? = null, onClose: (() -> Unit)? = null): AlertDialog =
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(button ?: context.getString(android.R.string.ok), null)
        .setOnDismissListener { onClose?.invoke() }
        .show()
