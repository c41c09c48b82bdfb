package app.bank.mobile.core.extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The drawable [id], as a copy that can be tinted on its own. */
fun View.iconFor(@DrawableRes id: Int): Drawable = ContextCompat.getDrawable(context, id)!!.mutate()

fun Drawable.setTintColor(color: Int) = setColorFilter(color, PorterDuff.Mode.SRC_IN)

fun TextView.setDrawableRight(drawable: Drawable) =
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
