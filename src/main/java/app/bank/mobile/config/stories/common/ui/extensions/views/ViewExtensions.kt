package app.bank.mobile.config.stories.common.ui.extensions.views

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

/** Shown, or gone from the layout. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** A white status bar with dark icons over a dark navigation bar. */
fun Activity.statusWhiteNavigationDark() {
    window.statusBarColor = Color.WHITE
    window.navigationBarColor = Color.BLACK
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
