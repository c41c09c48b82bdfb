package mobile.common.ui

import android.view.View
import app.ui.theme.ThemeUtils

/** The forms' small view helpers. */
object UiUtils {

    /** " ₽" after an amount in roubles. */
    fun currencySuffix(currency: String?): String? = ThemeUtils.currencySuffix(currency)

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
