package bank.mobile.client.app.stories.tools.android.extensions.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.view.View
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard as hide

/** The direct debit screens' view helpers. */
object ViewUtils {

    /** Fades [dialog]'s window in; null while it has none. */
    fun animateAppearance(dialog: Dialog): Animator? =
        dialog.window?.decorView?.let { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f) }

    /** [view] gives its focus up (and the keyboard with it). */
    fun releaseFocus(view: View) = view.clearFocus()

    fun hideKeyboard(activity: Activity) = hide(activity)
}
