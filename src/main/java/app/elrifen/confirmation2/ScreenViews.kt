/*
 * Bundles the root view and the screen's widgets into one holder; screenImage has no val, so it is
 * only a constructor parameter and is never stored.
 */
package app.elrifen.confirmation2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class ScreenViews(
    val view: View,
    val navBar: NavigationToolBar,
    screenImage: ImageView,
    val screenTitle: TextView,
    val description: TextView,
    val continueButton: ButtonView,
    val terms: TextView
)
