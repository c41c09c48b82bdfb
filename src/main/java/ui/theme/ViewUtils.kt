package ui.theme

import android.content.Context
import androidx.annotation.AttrRes
import viewutil.themeColor

/** Theme lookups for the screens. */
object ViewUtils {

    /** The colour the context's theme gives the attribute [attr]. */
    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int = context.themeColor(attr)
}
