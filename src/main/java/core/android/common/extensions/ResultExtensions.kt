package core.android.common.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import app.cards.mapping.DrawableUtils
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The drawable [id] in this context's theme. */
fun Context.loadDrawable(@DrawableRes id: Int): Drawable = DrawableUtils.getDrawable(this, id)

/** Makes the button take taps again, as it does when no work runs behind it. */
fun ButtonView.resetLoading() {
    isEnabled = true
}
