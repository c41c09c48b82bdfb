package app.mobile.client.core.stories.common.ui.util.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import android.view.LayoutInflater

/** The card screens' view helpers. */
object ViewUtils {

    /** Gives the activity a light status bar with dark icons, over the screen's white top. */
    @JvmStatic
    fun refresh(activity: Activity) {
        val window = activity.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** One toolbar button showing [icon]. */
    @JvmStatic
    fun toolBarButtonsOf(icon: Drawable) = listOf(NavigationToolBar.ContextMenuItem(0, icon))

    @JvmStatic
    fun findToolBar(context: Context, @LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, null)

    /** [dp] in pixels on the fragment's screen. */
    @JvmStatic
    fun dpToPx(fragment: Fragment, name: String, dp: Int): Int = fragment.requireContext().dip(dp)
}
