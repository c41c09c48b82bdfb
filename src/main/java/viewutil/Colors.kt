package viewutil

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/*
 * Colours by id, under the names the kit's views call them by. The id is either a colour resource
 * (R.color, ColorIds) or a theme attribute (R.attr) that the context's theme gives a colour.
 */

@ColorInt
fun Context.resolveColor(@AnyRes id: Int): Int {
    if (resources.getResourceTypeName(id) != "attr") return ContextCompat.getColor(this, id)
    val value = TypedValue()
    check(theme.resolveAttribute(id, value, true)) { "The theme gives no value to ${resources.getResourceName(id)}" }
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

fun View.resolveColor(@AnyRes id: Int): Int = context.resolveColor(id)

@JvmName("resolveColorOf")
fun resolveColor(context: Context, @AnyRes id: Int): Int = context.resolveColor(id)

fun Context.color(@AnyRes id: Int): Int = resolveColor(id)

fun View.color(@AnyRes id: Int): Int = context.resolveColor(id)

fun Context.colorOf(@AnyRes id: Int): Int = resolveColor(id)

fun Context.attr(@AnyRes id: Int): Int = resolveColor(id)

fun Context.colorFromAttr(@AnyRes id: Int): Int = resolveColor(id)

fun Context.themeColor(@AnyRes id: Int): Int = resolveColor(id)

fun Context.getColorCompat(@AnyRes id: Int): Int = resolveColor(id)

fun Context.getColorValue(@AnyRes id: Int): Int = resolveColor(id)

fun Context.getColorFromResource(@AnyRes id: Int): Int = resolveColor(id)

@JvmName("getColorFromResourceOf")
fun getColorFromResource(context: Context, @AnyRes id: Int): Int = context.resolveColor(id)

fun getColor(context: Context, @AnyRes id: Int): Int = context.resolveColor(id)

/** The two ends of a fade of [color]: from alpha [from] to alpha [to] (0..255). */
fun alphaGradientColors(@ColorInt color: Int, from: Int, to: Int): IntArray =
    intArrayOf(ColorUtils.setAlphaComponent(color, from), ColorUtils.setAlphaComponent(color, to))

fun withAlpha(@ColorInt color: Int, from: Int, to: Int): IntArray = alphaGradientColors(color, from, to)

/** The even mix of two colours, each first given its alpha (0..255). */
fun blendColors(@ColorInt first: Int, firstAlpha: Int, @ColorInt second: Int, secondAlpha: Int): Int =
    ColorUtils.blendARGB(
        ColorUtils.setAlphaComponent(first, firstAlpha),
        ColorUtils.setAlphaComponent(second, secondAlpha),
        0.5f
    )


/** The theme's value of the attribute [attr]. */
fun resolveAttribute(context: Context, @AttrRes attr: Int): TypedValue =
    TypedValue().also { context.theme.resolveAttribute(attr, it, true) }
