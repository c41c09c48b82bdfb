package app.ui.util

import android.graphics.Color

/** True for a colour light enough to want dark content over it. */
fun Int.isLightColor(): Boolean =
    (0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(this)) / 255 > 0.5
