package ui.kit.core.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import viewutil.themeColor

/** The operation details sheet's view helpers. */
object ViewUtils {

    fun showToast(context: Context, text: CharSequence) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    fun applyBackground(view: View, background: Drawable) {
        view.background = background
    }

    /** A sheet's background: filled with [color], its top corners rounded by [radius] px. */
    fun createBackground(radius: Float, @ColorInt color: Int): Drawable = GradientDrawable().apply {
        setColor(color)
        cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
    }

    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int = context.themeColor(attr)
}
