package app.cards.mapping

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import ru.teltarel.android.beta.R

/**
 * Drawables for views: loaded by id in the context's theme (vector or bitmap alike), tinted, filled
 * and set beside a text. The loaders take a context or a view (whose context is used) and throw when
 * the id names no drawable.
 */
object DrawableUtils {

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable =
        checkNotNull(AppCompatResources.getDrawable(context, id)) { "No drawable $id" }

    @JvmStatic
    fun getDrawable(view: View, @DrawableRes id: Int): Drawable = getDrawable(view.context, id)

    @JvmStatic fun loadDrawable(context: Context, @DrawableRes id: Int) = getDrawable(context, id)
    @JvmStatic fun loadDrawable(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)
    @JvmStatic fun drawableOf(context: Context, @DrawableRes id: Int) = getDrawable(context, id)
    @JvmStatic fun drawableOf(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)
    @JvmStatic fun vectorDrawable(context: Context, @DrawableRes id: Int) = getDrawable(context, id)
    @JvmStatic fun vectorDrawable(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)
    @JvmStatic fun getVectorDrawable(context: Context, @DrawableRes id: Int) = getDrawable(context, id)
    @JvmStatic fun getVectorDrawable(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)
    @JvmStatic fun vector(context: Context, @DrawableRes id: Int) = getDrawable(context, id)
    @JvmStatic fun getIcon(context: Context, @DrawableRes id: Int) = getDrawable(context, id)
    @JvmStatic fun getIcon(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)
    @JvmStatic fun getIconResource(context: Context, @DrawableRes id: Int) = getDrawable(context, id)
    @JvmStatic fun getIconResource(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)
    @JvmStatic fun getIconDrawable(context: Context, @DrawableRes id: Int) = getDrawable(context, id)
    @JvmStatic fun resolveDrawable(context: Context, @DrawableRes id: Int) = getDrawable(context, id)
    @JvmStatic fun drawable(context: Context, @DrawableRes id: Int) = getDrawable(context, id)
    @JvmStatic fun drawable(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)
    @JvmStatic fun drawableFrom(context: Context, @DrawableRes id: Int) = getDrawable(context, id)
    @JvmStatic fun drawableFrom(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)
    @JvmStatic fun drawableFor(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)
    @JvmStatic fun getViewDrawable(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)
    @JvmStatic fun viewDrawable(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)
    @JvmStatic fun vectorFromView(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)
    @JvmStatic fun vectorFromContext(context: Context, @DrawableRes id: Int) = getDrawable(context, id)
    @JvmStatic fun loadIcon(view: View, @DrawableRes id: Int) = getDrawable(view.context, id)

    /** The drawables drawn one over the other, the first at the bottom. */
    @JvmStatic
    fun layers(vararg drawables: Drawable): Drawable = android.graphics.drawable.LayerDrawable(drawables)

    /** Tints [drawable] (mutated, so other users of the same resource keep their colour) and returns it. */
    @JvmStatic
    fun tint(drawable: Drawable, @ColorInt color: Int): Drawable =
        DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }

    /** The drawable [id] in the theme's icon colour. */
    @JvmStatic
    fun tint(context: Context, @DrawableRes id: Int): Drawable = tint(context, getDrawable(context, id))

    /** [drawable] in the theme's icon colour. */
    @JvmStatic
    fun tint(context: Context, drawable: Drawable): Drawable {
        val attrs = context.obtainStyledAttributes(intArrayOf(R.attr.uiColorFill))
        val color = attrs.getColor(0, 0)
        attrs.recycle()
        return tint(drawable, color)
    }

    @JvmStatic fun setTint(drawable: Drawable, @ColorInt color: Int) = tint(drawable, color)
    @JvmStatic fun tintedDrawable(context: Context, @DrawableRes id: Int) = tint(context, id)
    @JvmStatic fun tintIcon(drawable: Drawable, @ColorInt tintColor: Int) = tint(drawable, tintColor)
    @JvmStatic fun tinted(drawable: Drawable, @ColorInt color: Int) = tint(drawable, color)
    @JvmStatic fun tintDrawable(drawable: Drawable, @ColorInt color: Int) = tint(drawable, color)

    /** The drawable [id] in the theme's icon colour. */
    @JvmStatic fun tintDrawable(context: Context, @DrawableRes id: Int) = tint(context, id)

    /** A filter that paints everything it draws in [color]. */
    @JvmStatic
    fun colorFilter(@ColorInt color: Int): ColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

    /** A plain shape filled with [color]. */
    @JvmStatic
    fun filledDrawable(@ColorInt color: Int): Drawable = GradientDrawable().apply { setColor(color) }

    /** A rectangle filled with [color], its corners rounded by [radius] pixels. */
    @JvmStatic
    fun roundedDrawable(radius: Int, @ColorInt color: Int): Drawable = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius.toFloat()
    }

    /** Rounds the corners of a shape drawable; other drawables have no corners to round. */
    @JvmStatic
    fun setCornerRadius(drawable: Drawable, radius: Int) {
        (drawable as? GradientDrawable)?.cornerRadius = radius.toFloat()
    }

    /** Puts [drawable] at the start of [textView]'s text, keeping its other compound drawables. */
    @JvmStatic
    fun setLeftDrawable(textView: TextView, drawable: Drawable?) {
        val current = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, current[1], current[2], current[3])
    }

    /** Puts [drawable] at the end of [textView]'s text, keeping its other compound drawables. */
    @JvmStatic
    fun setRightDrawable(textView: TextView, drawable: Drawable?) {
        val current = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], drawable, current[3])
    }

    @JvmStatic fun setTextViewRightDrawable(textView: TextView, drawable: Drawable?) = setRightDrawable(textView, drawable)
}
