package app.bank.mobile.config.base

import androidx.fragment.app.DialogFragment

/**
 * A screen shown as a dialog over the current one (update, blocked, confirmation screens); each
 * gives its own window style through getTheme.
 */
open class BaseScreen : DialogFragment() {

    /** Whether back and a tap outside close the screen. */
    fun setCloseable(closeable: Boolean) {
        isCancelable = closeable
    }
}
