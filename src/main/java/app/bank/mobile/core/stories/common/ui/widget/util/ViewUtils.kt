package app.bank.mobile.core.stories.common.ui.widget.util

import android.app.Activity

/** View helpers of the close-deposit screen. */
object ViewUtils {

    /** The screen's adapters redraw themselves when their data changes; nothing more to do. */
    fun onAdapterChanged() = Unit

    /** A detached screen leaves no focused view behind in the activity. */
    fun clearActivityReference(activity: Activity) {
        activity.currentFocus?.clearFocus()
    }
}
