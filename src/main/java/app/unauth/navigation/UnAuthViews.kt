/*
 * Bundles the screen's root view and its child widgets so rendering code can take them as one
 * value.
 */
package app.unauth.navigation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class UnAuthViews(
    val view: View,
    val logo: ImageView,
    val cardView: CardView,
    val actions: ActionSliderView,
    val title: TextView,
    val phone: TextView,
    val button: ButtonView
)
