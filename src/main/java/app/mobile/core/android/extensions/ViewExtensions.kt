package app.mobile.core.android.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import org.jetbrains.anko.colorAttr
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The drawable [id], a copy of its own that may be tinted. */
fun Context.iconDrawable(@DrawableRes id: Int): Drawable = ru.teltarel.mbdg.android.utils.iconDrawable(this, id)

/** The vector icon [id], a copy of its own that may be tinted. */
fun Context.vectorIcon(@DrawableRes id: Int): Drawable = iconDrawable(id)

/** Tints the button's icon in the theme's colour [attr]. */
fun ButtonView.tintView(@AttrRes attr: Int) {
    iconColor = context.colorAttr(attr)
}
