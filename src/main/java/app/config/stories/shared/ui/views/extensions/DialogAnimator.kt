package app.config.stories.shared.ui.views.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.view.View

/**
 * Fades a shown dialog's content in; null when the dialog has no window yet, and it then simply
 * appears.
 */
fun createDialogAnimator(dialog: Dialog?): Animator? {
    val content = dialog?.window?.decorView ?: return null
    return ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f).setDuration(FADE_DURATION)
}

/** [createDialogAnimator] for this dialog. */
fun Dialog.fadeAnimator(): Animator? = createDialogAnimator(this)

private const val FADE_DURATION = 200L
