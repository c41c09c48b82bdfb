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

    /** Shows or hides the system navigation bar over the screen. */
    fun setNavigationVisible(visible: Boolean) {
        dialog?.window?.decorView?.systemUiVisibility = if (visible) 0 else
            android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
