package mobile.banking.client.app.features.shared.ui.view.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Ends what a form left open in [activity]: the keyboard. */
fun closeActivitySession(activity: Activity) {
    val focus = activity.currentFocus ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
}

/** Shows [view], or takes it out of the layout. */
fun setVisible(view: android.view.View, visible: Boolean) {
    view.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
}
