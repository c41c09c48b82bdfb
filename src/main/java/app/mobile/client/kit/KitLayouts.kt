package app.mobile.client.kit

import ru.teltarel.android.beta.R

/** The kit's views that come from layouts. */
object KitLayouts {
    val cardpagerview = R.layout.cardpagerview
    val dotsindicator = R.layout.dotsindicator
}
