package app.client.mobile.android.userstories.common.ui.helpers.view

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import app.core.common.base.features.ext.view.fragment.utils.hideKeyboard
import org.jetbrains.anko.attr
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import viewutil.inflateView

/** View helpers of the account screens. */
object ViewUtils {

    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

    /** Tints the button's icon with the theme's colour [attr]. */
    fun setIconColor(context: Context, @AttrRes attr: Int, button: ButtonView) {
        button.iconColor = context.attr(attr).data
    }

    fun inflate(context: Context, @LayoutRes layout: Int): View = context.inflateView(layout)
}
