package bank.mobile.client.android.userstories.common.ui.utils.extensions

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object CommonExtensions {

    /** The items that [predicate] keeps. */
    fun filter(items: List<Any>, predicate: (Any) -> Boolean): List<Any> = items.filter(predicate)

    /** Clears the focus of the activity's window, hiding the keyboard that it holds open. */
    fun clear(activity: Activity) {
        val focus = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focus.windowToken, 0)
        focus.clearFocus()
    }
}
