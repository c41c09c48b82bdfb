package app.mobile.client.android.userstories.common.ui.extensions.view

import android.view.View

/** Shows this view, or takes it out of the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
