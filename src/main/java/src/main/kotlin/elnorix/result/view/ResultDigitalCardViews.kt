/*
 * Groups the result screen's root view, progress holder, card view, title texts and both action
 * buttons into one read-only holder.
 */
package elnorix.result.view

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.resultcard.ResultCardView

class ResultDigitalCardViews(
        val view: View,
        val progress: ProgressDialogHolder,
        val cardView: ResultCardView,
        val title: TextView,
        val subTitle: TextView,
        val addToGooglePayButton: ButtonView,
        val finishButton: ButtonView
)
