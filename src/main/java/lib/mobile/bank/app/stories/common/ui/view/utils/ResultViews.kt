package lib.mobile.bank.app.stories.common.ui.view.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager

/** A result screen takes the whole window: the keyboard is closed and kept from resizing it. */
fun prepareView(root: View) {
    (root.context as? Activity)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    root.isFocusableInTouchMode = true
    root.requestFocus()
}

/** Gives the window back its default keyboard handling when the result screen goes. */
fun releaseActivity(activity: Activity) =
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
