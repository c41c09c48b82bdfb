package bank.mobile.client.app.userstories.common.ui.view.extensions

import android.view.View
import androidx.core.view.ViewCompat

/** View helpers of the result screens. */
object ViewUtils {

    /** Keeps the view's content clear of the system bars when it is drawn edge to edge. */
    @JvmStatic
    fun setupEdgeToEdge(view: View) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.setPadding(
                left + insets.systemWindowInsetLeft, top + insets.systemWindowInsetTop,
                right + insets.systemWindowInsetRight, bottom + insets.systemWindowInsetBottom
            )
            insets
        }
    }
}
