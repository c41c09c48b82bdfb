/*
 * Groups the result screen's views: the root, the progress dialog holder, the result card, the
 * title and subtitle, and the buttons for adding the card to Google Pay and finishing.
 */
package app.vcc.result.view

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder as ProgressBinding
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.resultcard.ResultCardView

class ResultVccCardBinding(
    val root: View,
    val progressHolder: ProgressBinding,
    val resultCard: ResultCardView,
    val title: TextView,
    val subTitle: TextView,
    val addToGooglePay: ButtonView,
    val finishButton: ButtonView,
)
