/*
 * Groups the views of one result screen: the result card, title and message texts, the
 * call-to-bank block and the bottom button.
 */
package app.alvotro

import androidx.appcompat.widget.AppCompatTextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.calltobank.CallToBankView
import ru.teltarel.mbdg.rbmk.components.resultcard.ResultCardView

class AlvoTroViews(
    val resultCard: ResultCardView,
    val title: AppCompatTextView,
    val message: AppCompatTextView,
    val callToBank: CallToBankView,
    val bottomButton: ButtonView
)
