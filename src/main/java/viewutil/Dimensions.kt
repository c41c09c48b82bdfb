package viewutil

import android.content.Context
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

/*
 * Density-independent sizes in pixels, under the names the kit's views call them by. Each takes dp
 * (Int or Float) and gives whole pixels for the context's screen density.
 */

fun Context.dpToPx(dp: Number): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
).roundToInt()

fun View.dpToPx(dp: Number): Int = context.dpToPx(dp)

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Number): Int = context.dpToPx(dp)

fun Context.dp(dp: Number): Int = dpToPx(dp)

fun dpOf(context: Context, dp: Number): Int = context.dpToPx(dp)

fun dipToPx(context: Context, dp: Number): Int = context.dpToPx(dp)

fun Context.dimen(dp: Number): Int = dpToPx(dp)

fun View.dimenFromView(dp: Number): Int = context.dpToPx(dp)

fun Context.getDimenPx(dp: Number): Int = dpToPx(dp)

fun Context.resolveDimension(dp: Number): Int = dpToPx(dp)

fun Context.multiplicity(dp: Number): Int = dpToPx(dp)

fun Context.toPixel(dp: Number): Int = dpToPx(dp)

fun Int.dpInPx(context: Context): Float = context.dpToPx(this).toFloat()

fun Int.dpInPxInt(context: Context): Int = context.dpToPx(this)

/** The screen's height in pixels. */
fun Context.displayHeight(): Int = resources.displayMetrics.heightPixels

fun View.displayHeight(): Int = context.displayHeight()
