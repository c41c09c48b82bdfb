package app.config.common

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.util.formatAmount
import java.math.BigDecimal

/** The formatting, inflating and keyboard helpers the top-up form calls. */
object CommonExtensions {

    /** [balance] with two decimals and its currency's sign. */
    fun formatBalance(balance: BigDecimal, currency: String?): String = formatAmount(balance, currency)

    fun inflateView(context: Context, layout: Int): View = LayoutInflater.from(context).inflate(layout, null, false)

    /** The dialog's window fading in. */
    fun animateAppearance(dialog: Dialog): Animator? =
        dialog.window?.decorView?.let { ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).setDuration(200L) }

    fun format(template: String, value: String?): String = String.format(template, value)

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
