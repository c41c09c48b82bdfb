package app.mobile.client.core.stories.unauthorized.auth.ui.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import ru.teltarel.mbdg.android.AuthActivity

/** The logged-out screens' window and view helpers. */
object ViewUtils {

    /** A white navigation bar with dark buttons. */
    fun updateNavigationWhite(activity: Activity) {
        activity.window.navigationBarColor = Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    /** Gives the activity's window the bars of [style]. */
    fun applyStyle(activity: Activity, style: ScreenStyle) {
        activity.window.statusBarColor = style.statusBarColor
        activity.window.navigationBarColor = style.navigationBarColor
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Leaves the unblocking: back to the logged-out start. */
    fun closeUnblock(activity: Activity) {
        activity.startActivity(Intent(activity, AuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }
}

/** The bars' colours of an activity. */
class ScreenStyle(val statusBarColor: Int, val navigationBarColor: Int)

/** The unblocking's light screens. */
fun screenStyle() = ScreenStyle(Color.WHITE, Color.WHITE)
