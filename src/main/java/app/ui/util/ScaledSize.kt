package app.ui.util

import android.content.Context
import android.util.TypedValue

/** [sp] scaled text units in pixels, by the user's font size. */
fun Context.scaledSize(sp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics)
