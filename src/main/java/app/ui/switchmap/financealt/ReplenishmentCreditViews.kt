/*
 * Bundles the icon, title, three description lines and the next and direct debit buttons of one
 * layout into a single holder object.
 */
package app.ui.switchmap.financealt

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class ReplenishmentCreditViews(
    view: View,
    val icon: ImageView,
    val title: TextView,
    val descriptionFirst: TextView,
    val descriptionSecond: TextView,
    val descriptionThird: TextView,
    val nextButton: ButtonView,
    val directDebitButton: ButtonView
)
