package app.ui.holder

import android.content.Context
import app.ui.failed.FailedScreenHolder

/** A load error's sheet: the kit's failed screen ([failedHolder]), its note under the retry and close buttons. */
fun Context.createFailedHolder(): FailedScreenHolder = failedHolder().let {
    FailedScreenHolder(it.root, it.title, it.description, it.cancelDescriptionTextView, it.primaryButton, it.cancelButton)
}
