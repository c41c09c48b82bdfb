package app.bank.mobile.core.util

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/** The drawable [id] in this view's theme. */
fun View.getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)
