package app.config.mapping

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import ru.teltarel.mbdg.android.utils.requireDrawable

/** The drawable [id] in the theme of this view's context. */
fun View.loadDrawable(@DrawableRes id: Int): Drawable = context.requireDrawable(id)
