package app.mobile.client.core.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The drawable [id] for this view's context, mutated so that tinting it changes no other user. */
fun View.loadIcon(@DrawableRes id: Int): Drawable = ContextCompat.getDrawable(context, id)!!.mutate()

/** Shows [drawable] at the text's end, in its own size. */
fun TextView.setRightDrawableIntrinsic(drawable: Drawable?) = setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
