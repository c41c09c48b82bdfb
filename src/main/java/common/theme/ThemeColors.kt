package common.theme

import android.content.Context
import androidx.annotation.AttrRes
import app.ui.theme.ThemeUtils

/** The colour the theme gives the attribute [attr]. */
fun Context.getColorFromTheme(@AttrRes attr: Int): Int = ThemeUtils.color(this, attr)
