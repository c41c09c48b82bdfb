package app.bank.mobile.android.userstories.shared.ui.view.extensions

import android.view.View

/** Marks a field valid or not: an invalid one is drawn in its activated (error) state. */
fun View.setValid(valid: Boolean) {
    isActivated = !valid
}
