package app.loyalty.cashback.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.resultcard.ResultCardView

/**
 * Groups a result card's root view, the card itself, its title and message texts, and its top and
 * bottom buttons.
 */
class ResultCardViews(
    val view: View,
    val resultCard: ResultCardView,
    val title: AppCompatTextView,
    val message: AppCompatTextView,
    val topButton: ButtonView,
    val bottomButton: ButtonView
)
