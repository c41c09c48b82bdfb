package app.bank.mobile.core.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/** The drawable [id] in this view's theme. */
fun View.getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

/** The drawable [id] in this context's theme; it must exist. */
fun Context.getDrawableFromContext(id: Int): Drawable = ContextCompat.getDrawable(this, id)!!
