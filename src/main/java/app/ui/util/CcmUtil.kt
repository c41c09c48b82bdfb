package app.ui.util

import android.content.Context
import androidx.annotation.AttrRes
import core.ui.view.utils.attrColor
import core.ui.view.utils.dp

/** The theme's colours and the screen's sizes as the payment screens read them. */
object CcmUtil {
    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int = context.attrColor(attr)

    fun dpToPx(context: Context, dp: Int): Int = context.dp(dp)
}
