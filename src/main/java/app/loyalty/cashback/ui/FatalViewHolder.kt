package app.loyalty.cashback.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** A loyalty popup: its title, message, a link-like action and the OK and cancel buttons. */
class FatalViewHolder(
    val view: View,
    val title: AppCompatTextView,
    val message: TextView,
    val action: AppCompatTextView,
    val okButton: ButtonView,
    val cancelButton: ButtonView
)
