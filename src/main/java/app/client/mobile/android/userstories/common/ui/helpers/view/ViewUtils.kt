package app.client.mobile.android.userstories.common.ui.helpers.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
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

    /** Focuses [view] and opens the keyboard for it. */
    fun showKeyboard(view: View) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** [drawable] drawn in a square of [size] pixels. */
    fun resize(drawable: Drawable, size: Int): Drawable = drawable.apply { setBounds(0, 0, size, size) }
}
