package app.mobile.client.android.utils

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import app.cards.mapping.DrawableUtils

/** The drawable [id] in the context's theme. */
fun getDrawable(context: Context, @DrawableRes id: Int) = DrawableUtils.getDrawable(context, id)

/** The icon [id] in the view's theme. */
fun getIcon(view: View, @DrawableRes id: Int) = DrawableUtils.getIcon(view, id)
