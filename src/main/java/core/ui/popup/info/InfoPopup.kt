package core.ui.popup.info

import android.content.Context
import androidx.annotation.AttrRes
import core.ui.view.utils.attrColor

/** Colours of the theme for popups and the screens they open over. */
object InfoPopup {
    fun getAttrColor(context: Context, @AttrRes attr: Int): Int = context.attrColor(attr)
}
