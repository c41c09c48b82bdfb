package common.android.view.support

import android.view.View

/** Small view helpers of the forms. */
object ViewSupport {

    /** Shows [view] again, laid out for what it now holds. */
    fun resetView(view: View) {
        view.visibility = View.VISIBLE
        view.requestLayout()
    }
}
