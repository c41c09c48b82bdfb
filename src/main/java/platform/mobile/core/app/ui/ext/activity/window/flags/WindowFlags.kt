package platform.mobile.core.app.ui.ext.activity.window.flags

import android.app.Activity
import android.view.WindowManager

object WindowFlags {
    /** Keeps the screen on while the activity waits for a card. */
    @JvmStatic
    fun applyWindowFlags(activity: Activity) = activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
