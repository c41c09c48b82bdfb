package mobile.banking.platform.app.features.common.ui.view.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes

/** The view helpers of the charges search screens. */
object ViewUtils {

    /** Fades a dialog's content in; null while the dialog has no window. */
    fun createAppearanceAnimator(dialog: Dialog): Animator? =
        dialog.window?.decorView?.let { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f) }

    /** [template] with its placeholder (%s) replaced by [value]. */
    fun fillPlaceholders(template: String, value: String?): String = template.replace("%s", value.orEmpty())

    /** The content resizes over the keyboard, so the search button stays in reach. */
    fun setupWindow(activity: Activity) =
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    fun requestInputFocus(input: View) {
        input.requestFocus()
    }

    fun inflate(context: Context, @LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, null, false)
}
