package core.ui.common.ext

import android.content.Context
import common.foundation.context.lib.showDialog

/** A notice with its [title], [message] and one [button] that closes it. */
fun Context.showInfoPopup(title: String, message: String, button: String) = showDialog(this, title, message, button)
