package app.ui.util

import android.widget.TextView
import android.content.Context
import androidx.annotation.AttrRes
import app.ui.theme.ThemeUtils

/** Gives [view] the text colour that this context's theme sets for [attr]. */
fun Context.setTextColorFromDimen(@AttrRes attr: Int, view: TextView) = view.setTextColor(ThemeUtils.color(this, attr))
