package viewutil

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/*
 * The kit's drawable and text factories that its views call as objects.
 */

object BackgroundDrawables {
    /** A rounded field background filled with [color]. */
    fun createBackgroundDrawable(context: Context, radius: Int, @ColorInt color: Int): Drawable = roundedRect(radius, color)
}

object RoundedBackground {
    fun createBackground(context: Context, radius: Int, @ColorInt color: Int): Drawable = roundedRect(radius, color)
}

object FixedCornerDrawables {
    /** A shape set up by [shape], such as app.ui.drawable.FixedCornerShape. */
    fun createFixedCornerDrawable(shape: (GradientDrawable) -> Unit): GradientDrawable = fillDrawable(shape)
}

object ViewDrawables {
    fun setRightDrawable(view: TextView, drawable: Drawable?) = view.setRightDrawable(drawable)

    /** A 6dp-rounded background in the colour (or theme attribute) [color]; a drawable id gives that drawable. */
    fun createBackground(context: Context, color: Int): Drawable =
        if (context.resources.getResourceTypeName(color) == "drawable") context.drawable(color)
        else roundedRect(context.dpToPx(6), context.resolveColor(color))
}

object TextViewStyling {
    /** Colours the caption (hint) text of [view] by the colour id or theme attribute [color]; a style id styles the caption. */
    fun setCaptionColor(view: TextView, color: Int) =
        if (view.resources.getResourceTypeName(color) == "style") view.setTextAppearance(color)
        else view.setHintTextColor(view.context.resolveColor(color))
}

object VPlus {
    fun tint(drawable: Drawable, @ColorInt color: Int): Drawable = drawable.tint(color)
}

object ColorUtils {
    fun getColor(view: View, color: Int): Int = view.context.resolveColor(color)
}

/** Sizes and colours read for a view; the name argument only says which of its members the caller used. */
object ResourceUtils {
    fun dpToPx(view: View, name: String, dp: Int): Int = view.dpToPx(dp)

    fun getColor(view: View, name: String, color: Int): Int = view.context.resolveColor(color)
}
