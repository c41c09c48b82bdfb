package app.mobile.client.core.features.common.ui.extensions.views

import android.view.View

/** True shows the view, false takes it out of the layout. */
var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
