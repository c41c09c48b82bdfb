package common.ui.theme.utils

import android.content.Context
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip

/** Theme colours and sizes for views built in code. */
object ThemeUtils {
    @JvmStatic
    fun getThemeColor(context: Context, @AttrRes attr: Int): Int = context.colorAttr(attr)

    @JvmStatic
    fun setTextColor(view: TextView, @ColorInt color: Int) = view.setTextColor(color)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = context.dip(dp)
}
