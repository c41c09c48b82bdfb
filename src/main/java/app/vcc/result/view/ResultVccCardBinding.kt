package app.vcc.result.view

import android.view.View
import android.widget.TextView
import ru.bank.mobile.android.ui.ProgressBinding
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.resultcard.ResultCardView

/**
 * Holds the views of the result card screen; every field is required and none may be null.
 */
class ResultVccCardBinding(
    val view: View,
    val progress: ProgressBinding,
    val card: ResultCardView,
    val title: TextView,
    val subTitle: TextView,
    val addToGooglePay: ButtonView,
    val finish: ButtonView,
)
