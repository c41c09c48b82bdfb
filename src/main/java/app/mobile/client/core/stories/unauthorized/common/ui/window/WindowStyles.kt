package app.mobile.client.core.stories.unauthorized.common.ui.window

import android.os.Build
import android.view.View
import android.view.Window

/** Light (dark icons) or dark status bar, drawn over the screen's own colour or not. */
fun Window.setStatusBarStyle(light: Boolean, translucent: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        decorView.systemUiVisibility = if (light) decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    if (translucent) statusBarColor = android.graphics.Color.TRANSPARENT
}
