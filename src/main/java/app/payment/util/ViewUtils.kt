package app.payment.util

import android.view.View

/** View helpers of the payment screens. */
object ViewUtils {

    /** Takes the focus away from whichever field of [view] holds it. */
    fun resetFocus(view: View) {
        view.findFocus()?.clearFocus()
    }
}
