package elnorix.result.view

import android.view.View
import android.widget.TextView
import app.widget.ProgressView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.resultcard.ResultCardView

/**
 * Holder for the screen's views; it only keeps references and sets nothing up itself.
 */
class ResultDigitalCardViews(
        val view: View,
        val progress: ProgressView,
        val card: ResultCardView,
        val title: TextView,
        val subTitle: TextView,
        val addToGooglePay: ButtonView,
        val finish: ButtonView
)
