package mobile.bank.client.app.features.common.ui.views.extensions

import android.animation.Animator
import android.app.Dialog
import android.view.View
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils

/** Fades the dialog's content in; null while it has no window. */
fun Dialog.fadeDialog(): Animator? = ViewUtils.createAppearanceAnimator(this)

fun View.focus() {
    requestFocus()
}

/** The text with its placeholder (%s) replaced by [value]. */
fun String.formatTitle(value: String?): String = ViewUtils.fillPlaceholders(this, value)
