package viewutil

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/** The theme's colour of the attribute [attr]. */
@ColorInt
fun Context.resolveAttribute(@AttrRes attr: Int): Int = resolveAttribute(this, attr).data
