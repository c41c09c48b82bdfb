package app.banking.client.main.extensions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import ru.teltarel.mbdg.android.utils.requireDrawable

/** The drawable [id] in the theme of the view's context. */
fun View.getDrawableCompat(@DrawableRes id: Int): Drawable = context.requireDrawable(id)
