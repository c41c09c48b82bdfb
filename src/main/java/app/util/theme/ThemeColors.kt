package app.util.theme

import android.content.Context
import androidx.annotation.AttrRes
import viewutil.resolveColor

/** The colour the theme gives the attribute. */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int = resolveColor(attr)
