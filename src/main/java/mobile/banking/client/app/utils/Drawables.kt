package mobile.banking.client.app.utils

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import app.cards.mapping.DrawableUtils

/** A copy of the drawable [id] for [view], which can be tinted apart from the others. */
fun getDrawableFor(view: View, @DrawableRes id: Int): Drawable = DrawableUtils.getDrawable(view.context, id).mutate()
