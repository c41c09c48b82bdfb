/*
 * Holder for the rate-app dialog's root view, title and message texts, action button and reject
 * text.
 */
package app.rateapp.additional

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class RateAppViews(
    val root: View,
    val title: TextView,
    val message: TextView,
    val actionButton: ButtonView,
    val rejectButton: TextView
)
