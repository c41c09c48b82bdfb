package app.bank.client.core.stories.shared.ui.views.utils

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import app.config.stories.shared.ui.views.extensions.createDialogAnimator

object ViewUtils {
    /** Inflates the layout [layoutId] with no parent. */
    @JvmStatic
    fun inflateLayout(context: Context, layoutId: Int): View = viewutil.inflateLayout(context, layoutId)

    /** Keeps the view's content clear of the status bar: the top inset becomes its top padding. */
    @JvmStatic
    fun applyInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.setPadding(v.paddingLeft, insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** The animation that fades the dialog's content in. */
    @JvmStatic
    fun fadeIn(dialog: Dialog): Animator? = createDialogAnimator(dialog)

    /** Brings back the window's default keyboard handling: the content resizes above the keyboard. */
    @JvmStatic
    fun resetWindowSettings(activity: Activity) =
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
