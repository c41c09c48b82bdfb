/*
 * Gives a banner width in density-independent pixels: the display width in pixels divided by the
 * density, minus 32; for example, 1080 px at density 3.0 gives 328.
 */
package app.cards.mapping

import android.content.Context
import android.util.DisplayMetrics
import app.ui.util.windowManager

/**
 * A single instance shared by every call and filled in place by getMetrics, so callers on
 * different threads would overwrite each other's values.
 */
private val displayMetrics = DisplayMetrics()

internal fun Context.getBannerWidth(): Int {
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val displayMetricsDensity = displayMetrics.widthPixels.toFloat()

    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return (displayMetricsDensity / displayMetrics.density - 32).toInt()
}
