package viewutil

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ui.palette.control.ControlColors
import ui.palette.control.OutlineControlColors

/*
 * Shapes, layers, insets and tints for the kit's views, under the names the views call them by.
 * Sizes are in pixels and colours are colour values (not ids) unless a name says otherwise.
 */

/** A rectangle shape set up by [action], such as one of app.ui.drawable's shape actions. */
fun fillDrawable(action: (GradientDrawable) -> Unit): GradientDrawable = GradientDrawable().apply(action)

/** A rectangle filled with [fillColor], outlined when a stroke is given, its corners rounded by [radius]. */
private fun shape(
    @ColorInt fillColor: Int? = null,
    strokeWidth: Int? = null,
    @ColorInt strokeColor: Int? = null,
    radius: Int = 0
): GradientDrawable = GradientDrawable().apply {
    fillColor?.let { setColor(it) }
    if (strokeWidth != null && strokeColor != null) setStroke(strokeWidth, strokeColor)
    cornerRadius = radius.toFloat()
}

/** Rounds each corner by its own radius, clockwise from the top-left one. */
private fun GradientDrawable.setCorners(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
    cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
}

fun buildGradientDrawable(block: GradientDrawable.() -> Unit): GradientDrawable = GradientDrawable().apply(block)

fun styledCard(block: GradientDrawable.() -> Unit): GradientDrawable = GradientDrawable().apply(block)

/** A shape filled with [color] whose corners are rounded by [radius]. */
fun roundedRect(radius: Int, @ColorInt color: Int): GradientDrawable = shape(fillColor = color, radius = radius)

/** A rounded shape with a [strokeWidth] outline in [strokeColor] over [fillColor]. */
fun roundedRect(radius: Int, strokeWidth: Int, @ColorInt strokeColor: Int, @ColorInt fillColor: Int): GradientDrawable =
    shape(fillColor, strokeWidth, strokeColor, radius)

/** A rounded shape with a 1dp outline in [strokeColor] over [fillColor]. */
fun roundedRect(context: Context, radius: Int, @ColorInt fillColor: Int, @ColorInt strokeColor: Int): GradientDrawable =
    shape(fillColor, context.dpToPx(1), strokeColor, radius)

fun roundedShape(radius: Int, strokeWidth: Int, @ColorInt strokeColor: Int, @ColorInt fillColor: Int): GradientDrawable =
    roundedRect(radius, strokeWidth, strokeColor, fillColor)

fun createSolidDrawable(radius: Int, strokeWidth: Int, @ColorInt strokeColor: Int, @ColorInt fillColor: Int): GradientDrawable =
    roundedRect(radius, strokeWidth, strokeColor, fillColor)

fun solidShape(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

fun solidDrawable(radius: Int, @ColorInt fillColor: Int): GradientDrawable = roundedRect(radius, fillColor)

fun solidRoundedDrawable(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

fun roundedCornerDrawable(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

fun roundedBackground(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

/** A transparent rounded field with a 1dp outline in [strokeColor], as input fields are drawn. */
fun roundedBackground(context: Context, radius: Int, @ColorInt strokeColor: Int): GradientDrawable =
    roundedRect(context, radius, android.graphics.Color.TRANSPARENT, strokeColor)

/** A rounded shape filled with [color], no outline. */
fun roundedShape(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

/** A plain rectangle filled with [color]. */
fun filledDrawable(@ColorInt color: Int): GradientDrawable = GradientDrawable().apply { setColor(color) }

fun roundedDrawable(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

fun createRoundedDrawable(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

fun createGradientDrawable(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

fun createShape(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

fun createBackground(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

fun cornerDrawable(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

fun roundRect(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

fun solidRoundRect(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

fun Context.gradientSolidDrawable(radius: Int, @ColorInt color: Int): GradientDrawable = roundedRect(radius, color)

/** A rounded shape with a 1dp outline in [strokeColor] and nothing inside. */
fun Context.createRoundedBackground(radius: Int, @ColorInt strokeColor: Int): GradientDrawable =
    roundedRect(this, radius, Color.TRANSPARENT, strokeColor)

fun strokedDrawable(context: Context, radius: Int, @ColorInt color: Int): GradientDrawable =
    roundedRect(context, radius, Color.TRANSPARENT, color)

/** A square shape with a 1dp outline in [color]. */
fun solidDrawable(context: Context, @ColorInt color: Int): GradientDrawable = shape(strokeWidth = context.dpToPx(1), strokeColor = color)

fun Context.outlinedRect(@ColorInt strokeColor: Int): GradientDrawable = shape(strokeWidth = dpToPx(1), strokeColor = strokeColor)

/** A square shape filled with [color]. */
fun solidDrawable(@ColorInt color: Int): GradientDrawable = shape(fillColor = color)

fun plainDrawable(@ColorInt color: Int): GradientDrawable = shape(fillColor = color)

fun roundedFill(cornerRadius: Int, @ColorInt fillColor: Int): GradientDrawable =
    shape(fillColor = fillColor, radius = cornerRadius)

/** A shape rounded on its start side only, filled with [fillColor] and outlined when a stroke is given. */
fun roundedStart(cornerRadius: Float, @ColorInt fillColor: Int, strokeWidth: Int?, @ColorInt strokeColor: Int?): GradientDrawable {
    val r = cornerRadius
    return shape(fillColor, strokeWidth, strokeColor).apply { setCorners(r, 0f, 0f, r) }
}

/** A shape rounded on its end side only, filled with [fillColor] and outlined when a stroke is given. */
fun roundedEnd(cornerRadius: Float, @ColorInt fillColor: Int, strokeWidth: Int?, @ColorInt strokeColor: Int?): GradientDrawable {
    val r = cornerRadius
    return shape(fillColor, strokeWidth, strokeColor).apply { setCorners(0f, r, r, 0f) }
}

/** A shape whose four corners are rounded each by its own radius, filled with [color]. */
fun rectangle(
    topNW: Float = 0f,
    topNE: Float = 0f,
    bottomSE: Float = 0f,
    bottomSW: Float = 0f,
    @ColorInt color: Int,
    @ColorInt strokeColor: Int?,
    strokeWidth: Int?
): GradientDrawable = shape(color, strokeWidth, strokeColor).apply { setCorners(topNW, topNE, bottomSE, bottomSW) }

/** A shape rounded at the top corners, filled with [color], outlined 1px in [stroke] and rippled in [ripple] when given. */
fun roundedDrawable(
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    @ColorInt color: Int,
    @ColorInt stroke: Int? = null,
    @ColorInt ripple: Int? = null
): Drawable {
    val shape = shape(color, stroke?.let { 1 }, stroke).apply { setCorners(topLeftRadius, topRightRadius, 0f, 0f) }
    return ripple?.let { RippleDrawable(ColorStateList.valueOf(it), shape, null) } ?: shape
}

/**
 * A card's under-layer: filled with [color], its corners rounded by [leftTop], [rightTop],
 * [leftBottom] and [rightBottom] (the bottom-left one larger, so it shows as a shadow).
 */
fun shadowDrawable(leftTop: Int, rightTop: Int, leftBottom: Int, rightBottom: Int, @ColorInt color: Int): GradientDrawable =
    shape(color).apply { setCorners(leftTop.toFloat(), rightTop.toFloat(), rightBottom.toFloat(), leftBottom.toFloat()) }

fun paddedRect(leftTop: Int, rightTop: Int, leftBottom: Int, rightBottom: Int, @ColorInt color: Int): GradientDrawable =
    shadowDrawable(leftTop, rightTop, leftBottom, rightBottom, color)

fun createBorderDrawable(leftTop: Int, rightTop: Int, leftBottom: Int, rightBottom: Int, @ColorInt color: Int): GradientDrawable =
    shadowDrawable(leftTop, rightTop, leftBottom, rightBottom, color)

/** The outline of a card with its own corner radii: 1dp in [strokeColor], nothing inside. */
fun resolveCornerStroke(leftTop: Float, rightTop: Float, leftBottom: Float, rightBottom: Float, @ColorInt strokeColor: Int): GradientDrawable =
    shape(Color.TRANSPARENT, onePixelDp(), strokeColor).apply { setCorners(leftTop, rightTop, rightBottom, leftBottom) }

fun cornerBackground(leftTop: Int, rightTop: Int, leftBottom: Int, rightBottom: Int, @ColorInt strokeColor: Int): GradientDrawable =
    resolveCornerStroke(leftTop.toFloat(), rightTop.toFloat(), leftBottom.toFloat(), rightBottom.toFloat(), strokeColor)

/** A gradient between the two colours of [colors], rounded by [radius]. */
fun paddedDrawable(radius: Int, colors: IntArray): GradientDrawable =
    GradientDrawable(GradientDrawable.Orientation.TL_BR, colors).apply { cornerRadius = radius.toFloat() }

fun colorLayer(@ColorInt start: Int, startAlpha: Int, @ColorInt end: Int, endAlpha: Int): IntArray =
    intArrayOf(androidx.core.graphics.ColorUtils.setAlphaComponent(start, startAlpha), androidx.core.graphics.ColorUtils.setAlphaComponent(end, endAlpha))

/** A gradient from [start] to [end], each with its alpha. */
fun createGradientDrawable(@ColorInt start: Int, startAlpha: Int, @ColorInt end: Int, endAlpha: Int): GradientDrawable =
    GradientDrawable(GradientDrawable.Orientation.TL_BR, colorLayer(start, startAlpha, end, endAlpha))

/** [drawable] with its corners rounded by [radius]. */
fun createLayeredDrawable(radius: Int, drawable: GradientDrawable): GradientDrawable =
    drawable.apply { cornerRadius = radius.toFloat() }

fun gradientDrawable(orientation: GradientDrawable.Orientation, colors: IntArray): GradientDrawable =
    GradientDrawable(orientation, colors)

fun createCircle(size: Int, @ColorInt color: Int): GradientDrawable = GradientDrawable().apply {
    shape = GradientDrawable.OVAL
    setSize(size, size)
    setColor(color)
}

fun createCircleDrawable(size: Int, @ColorInt color: Int): GradientDrawable = createCircle(size, color)

fun createStrokedCircle(@ColorInt background: Int, strokeSize: Int, @ColorInt strokeColor: Int): GradientDrawable =
    GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(background)
        setStroke(strokeSize, strokeColor)
    }

/** [radius]-rounded [color] fill inset by [inset] on every side. */
fun dpToDrawable(radius: Int, inset: Int, @ColorInt color: Int): Drawable = InsetDrawable(roundedRect(radius, color), inset)

/** [accent] while selected, [background] otherwise; both rounded by [radius]. */
fun createSelectedState(context: Context, radius: Int, @ColorInt accent: Int, @ColorInt background: Int): Drawable =
    StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_selected), roundedRect(context, radius, accent, accent))
        addState(StateSet.WILD_CARD, roundedRect(radius, background))
    }

fun layerDrawable(vararg layers: Drawable): LayerDrawable = LayerDrawable(layers)

@JvmName("layerDrawableOfArray")
fun layerDrawable(layers: Array<Drawable>): LayerDrawable = LayerDrawable(layers)

fun layerDrawableOf(vararg layers: Drawable): LayerDrawable = LayerDrawable(layers)

fun createLayer(vararg layers: Drawable): LayerDrawable = LayerDrawable(layers)

fun createLayerDrawable(layers: Array<Drawable>): LayerDrawable = LayerDrawable(layers)

fun insetDrawable(drawable: Drawable, inset: Int): InsetDrawable = InsetDrawable(drawable, inset)

fun insetDrawable(drawable: Drawable, left: Int, top: Int, right: Int, bottom: Int): InsetDrawable =
    InsetDrawable(drawable, left, top, right, bottom)

fun Drawable.withInset(inset: Int): InsetDrawable = InsetDrawable(this, inset)

fun Drawable.offsetFor(inset: Int): InsetDrawable = InsetDrawable(this, inset)

fun Drawable.withPadding(left: Int, top: Int, right: Int, bottom: Int): InsetDrawable =
    InsetDrawable(this, left, top, right, bottom)

fun Drawable.addPadding(start: Int, top: Int, end: Int, bottom: Int): InsetDrawable =
    InsetDrawable(this, start, top, end, bottom)

/** Pushes the end side's outline out of the bounds, so the next segment's outline stands alone between the two. */
fun Drawable.insetStroke(strokeWidth: Int): InsetDrawable = InsetDrawable(this, 0, 0, -strokeWidth, 0)

/** Pushes the start side's outline out of the bounds: the last segment shares the one before it. */
fun Drawable.insetLastStroke(strokeWidth: Int): InsetDrawable = InsetDrawable(this, -strokeWidth, 0, 0, 0)

/** A copy of the drawable tinted with [color]. */
fun Drawable.tint(@ColorInt color: Int): Drawable =
    DrawableCompat.wrap(mutate()).also { DrawableCompat.setTint(it, color) }

fun Drawable.tintDrawable(@ColorInt color: Int): Drawable = tint(color)

fun Drawable.createTintDrawable(@ColorInt color: Int): Drawable = tint(color)

fun Drawable.tinted(@ColorInt color: Int): Drawable = tint(color)

fun Drawable.resolveWithColor(@ColorInt color: Int): Drawable = tint(color)

fun Drawable.tintIcon(@ColorInt color: Int) {
    DrawableCompat.setTint(this, color)
}

/** Gives the shape's outline [color], 1dp wide. */
fun GradientDrawable.setStrokeColor(@ColorInt color: Int) {
    setStroke(onePixelDp(), color)
}

/** Outlined palettes draw a border and no fill. */
fun ControlColors.isOutline(): Boolean = this is OutlineControlColors

fun ControlColors.isOutlined(): Boolean = isOutline()

/** [ifTrue] or [ifFalse] by this flag. */
fun Boolean.getMargin(ifTrue: Int, ifFalse: Int): Int = if (this) ifTrue else ifFalse

fun Context.drawable(@DrawableRes id: Int): Drawable = checkNotNull(ContextCompat.getDrawable(this, id))

fun View.drawable(@DrawableRes id: Int): Drawable = context.drawable(id)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable = drawable(id)

fun View.getDrawableRes(@DrawableRes id: Int): Drawable = context.drawable(id)

private fun onePixelDp(): Int = Resources.getSystem().displayMetrics.density.let { if (it < 1f) 1 else it.toInt() }
