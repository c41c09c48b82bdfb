package mobile.client.core.app.progress

import android.content.Context
import app.unblock.audit.UnblockProgressView

/** A progress captioned [text], to be put into a dialog. */
fun Context.createProgressView(text: CharSequence): UnblockProgressView = UnblockProgressView(this).apply {
    this.text = text
    show()
}
