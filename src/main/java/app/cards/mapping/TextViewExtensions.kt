package app.cards.mapping

import android.graphics.drawable.Drawable
import android.widget.TextView

object TextViewExtensions {
    /** Shows [drawable] at the end of [textView]'s text. */
    @JvmStatic
    fun setEndDrawable(textView: TextView, drawable: Drawable?) =
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)

    /** Shows [drawable] before [textView]'s text. */
    @JvmStatic
    fun setStartDrawable(textView: TextView, drawable: Drawable?) =
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

    @JvmStatic
    fun setDrawableRight(textView: TextView, drawable: Drawable?) = setEndDrawable(textView, drawable)
}
