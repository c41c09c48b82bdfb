package app.mobile.client.core.util

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import app.cards.mapping.DrawableUtils
import app.cards.mapping.SystemBarStyles
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import viewutil.resolveColor

/** The view's background, by the theme's colour attribute. */
var View.backgroundColorAttr: Int
    @Deprecated("write only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(@AttrRes value) = setBackgroundColor(context.resolveColor(value))

fun View.drawableOf(@DrawableRes id: Int): Drawable? = DrawableUtils.drawableOf(this, id)

fun Context.loadDrawable(@DrawableRes id: Int): Drawable? = DrawableUtils.loadDrawable(this, id)

/** Colours the button's title and icon with the theme's colour [attr]. */
fun Context.setAccentColor(@AttrRes attr: Int, button: ButtonView) = button.setColorAttr(this, attr)

fun View.showView() {
    visibility = View.VISIBLE
}

/** Light status and navigation bars over a white dialog. */
fun Dialog.applyLightBars() = SystemBarStyles.applyLightBars(this)
