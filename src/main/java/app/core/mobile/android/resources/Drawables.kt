package app.core.mobile.android.resources

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ru.teltarel.android.beta.R
import viewutil.themeColor

/** The picture [id] in the theme's primary text colour. */
fun View.tintedDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)?.mutate()?.also {
    DrawableCompat.setTint(it, context.themeColor(R.attr.textColorPrimary))
}
