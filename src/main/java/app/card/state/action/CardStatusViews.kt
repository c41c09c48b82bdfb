/*
 * Groups the card status screen's widgets into one holder, so code that renders or wires up the
 * screen receives them as a single object.
 */
package app.card.state.action

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * The references are fixed at construction, but the widgets themselves remain mutable.
 */
class CardStatusViews(
    val view: View,
    val navigationBar: NavigationToolBar,

    val buttonView: ButtonView,
    val topHint: TextView,
    val middleHint1: TextView,
    val middleHint2: TextView,
    val imageView: ImageView,

    val errorInfobox: ErrorInfobox
)
