package app.ui.utils

import android.view.View

/** Takes the view out of the layout. */
fun View.hideView() {
    visibility = View.GONE
}
