package app.ui.theme

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import common.format.currency.util.formatCurrencyCode
import core.framework.common.ui.ThemeUtils as Theme
import viewutil.resolveColor

/** The theme's colours and sizes, the amount's currency suffix and the bottom sheet, for forms built in code. */
object ThemeUtils {

    fun color(context: Context, attr: Int): Int = context.resolveColor(attr)

    /** " ₽" after an amount in roubles. */
    fun currencySuffix(currency: String?): String? = formatCurrencyCode(currency)?.let { " $it" }

    fun setTextColor(view: TextView, color: Int) = view.setTextColor(color)

    fun dpToPx(context: Context, dp: Int): Int = Theme.dpToPx(context, dp)

    fun showBottomSheet(context: Context, view: View, maxHeight: Int): Dialog = Theme.showBottomSheet(context, view, maxHeight)
}
