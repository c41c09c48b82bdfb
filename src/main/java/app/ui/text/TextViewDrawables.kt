package app.ui.text

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate

/** Drawables at the end of text rows. */
object TextViewDrawables {

    /** Lets the rows' vector drawables load from resources on older systems too. */
    fun prepare() = AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

    /** Puts [drawable] at the end of [view]'s text. */
    fun setDrawable(view: TextView, drawable: Drawable) =
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
}
