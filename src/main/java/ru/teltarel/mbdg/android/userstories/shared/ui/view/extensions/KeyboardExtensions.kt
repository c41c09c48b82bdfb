@file:JvmName("KeyboardExtensions")

package ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard from whatever view of this activity has it (or from its window). */
fun Activity.hideKeyboard() {
    hideKeyboardFrom(currentFocus ?: window?.decorView ?: return)
}

/** Hides the soft keyboard shown for this view's window. */
fun View.hideKeyboard() = hideKeyboardFrom(this)

/** Hides the soft keyboard when this context is an activity; other contexts have no window to hide it from. */
fun Context.hideKeyboard() {
    (this as? Activity)?.hideKeyboard()
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

@JvmName("hideKeyboardOf")
fun hideKeyboard(context: Context) = context.hideKeyboard()

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

fun hideKeyboardFrom(view: View) {
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}
