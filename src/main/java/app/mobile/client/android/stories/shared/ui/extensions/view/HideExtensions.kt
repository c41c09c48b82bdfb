package app.mobile.client.android.stories.shared.ui.extensions.view

import android.view.View

/** Takes [view] out of the screen. */
fun hide(view: View) {
    view.visibility = View.GONE
}
