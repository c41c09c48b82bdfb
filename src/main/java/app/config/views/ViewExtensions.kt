package app.config.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** The drawables the top-up form shows, and their tint. */
object ViewExtensions {

    fun drawableOf(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** The drawable [id], for [view]'s context, to be tinted on its own. */
    fun vectorDrawable(view: View, id: Int): Drawable? = drawableOf(view.context, id)?.mutate()

    fun tint(drawable: Drawable?, color: Int) {
        drawable?.let { DrawableCompat.setTint(it, color) }
    }
}
