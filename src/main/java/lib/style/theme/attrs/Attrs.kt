package lib.style.theme.attrs

import android.content.Context
import android.util.TypedValue

/** The colour that the theme attribute [attr] holds. */
fun Context.colorFromAttr(attr: Int): Int = TypedValue().also { theme.resolveAttribute(attr, it, true) }.data
