package lib.ui.kit.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import viewutil.resolveColor

/** The card page's rows: theme colours, rounded backgrounds and the room before a row's icon; a root's layout callback. */
object ViewUtils {

    @ColorInt
    fun attrColor(context: Context, @AttrRes attr: Int): Int = context.resolveColor(attr)

    /** A plain [color] fill with corners of [radius] pixels. */
    fun roundedBackground(radius: Int, @ColorInt color: Int): Drawable = GradientDrawable().apply {
        cornerRadius = radius.toFloat()
        setColor(color)
    }

    /** Runs [callback] each time [view] is laid out. */
    fun setLayoutCallback(view: View, callback: View.OnLayoutChangeListener) = view.addOnLayoutChangeListener(callback)

    /** Leaves [offset] pixels before the text, where its icon is drawn. */
    fun setIconOffset(view: TextView, offset: Int) {
        ViewCompat.setPaddingRelative(view, offset, view.paddingTop, ViewCompat.getPaddingEnd(view), view.paddingBottom)
    }
}
