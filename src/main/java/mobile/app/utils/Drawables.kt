package mobile.app.utils

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import app.cards.mapping.DrawableUtils

/** The drawable [id] in this context's theme. */
fun Context.contextDrawable(@DrawableRes id: Int) = DrawableUtils.getDrawable(this, id)

/** The drawable [id] in this view's theme. */
fun View.viewDrawable(@DrawableRes id: Int) = DrawableUtils.getDrawable(this, id)
