package app.cards.mapping

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.AttrRes
import ru.teltarel.android.beta.R

/**
 * Colours of the status and navigation bars while a dialog covers the screen, so the bars match what
 * the dialog shows: light bars with dark icons over a white dialog, dark bars with light icons over a
 * dark one, and a translucent dark status bar over a sheet on dimmed content. Applied after show(),
 * once the dialog has its window.
 */
object SystemBarStyles {

    @JvmStatic
    fun applyLightBars(dialog: Dialog) = apply(dialog, R.attr.backgroundColorWhite, R.attr.backgroundColorWhite, lightStatus = true, lightNavigation = true)

    @JvmStatic
    fun applyDarkBars(dialog: Dialog) = apply(dialog, R.attr.backgroundColorBlack, R.attr.backgroundColorBlack, lightStatus = false, lightNavigation = false)

    @JvmStatic
    fun applyTranslucentDarkBars(dialog: Dialog) = apply(dialog, R.attr.uiDarkTranslucent, R.attr.backgroundColorWhite, lightStatus = false, lightNavigation = true)

    @JvmStatic
    fun applyDarkStatusLightNavigation(dialog: Dialog) = apply(dialog, R.attr.backgroundColorBlack, R.attr.backgroundColorWhite, lightStatus = false, lightNavigation = true)

    @JvmStatic fun setTranslucentDarkBars(dialog: Dialog) = applyTranslucentDarkBars(dialog)

    @JvmStatic fun setStatusBarColor(dialog: Dialog) = applyLightBars(dialog)

    @JvmStatic fun applyTo(dialog: Dialog) = applyLightBars(dialog)

    /** Colours the window's status and navigation bars. */
    fun setBarColors(view: Window, statusColor: Int, navigationColor: Int) {
        view.statusBarColor = statusColor
        view.navigationBarColor = navigationColor
    }

    private fun apply(dialog: Dialog, @AttrRes statusColor: Int, @AttrRes navigationColor: Int, lightStatus: Boolean, lightNavigation: Boolean) {
        val window = dialog.window ?: return
        window.statusBarColor = themeColor(window, statusColor)
        window.navigationBarColor = themeColor(window, navigationColor)
        var flags = window.decorView.systemUiVisibility and
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
        if (lightStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        if (lightNavigation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        window.decorView.systemUiVisibility = flags
    }

    private fun themeColor(window: Window, @AttrRes attr: Int): Int {
        val attrs = window.context.obtainStyledAttributes(intArrayOf(attr))
        val color = attrs.getColor(0, Color.BLACK)
        attrs.recycle()
        return color
    }
}
