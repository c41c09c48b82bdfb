package app.mobile.core.kit

import ru.teltarel.android.beta.R

/** The UI kit's layouts, by name. */
object KitThemes {
    val navigationtoolbar = R.layout.navigationtoolbar
}
