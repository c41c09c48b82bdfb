package app.config.googlepay.support

import android.view.View
import android.widget.TextView
import ru.teltarel.android.beta.R

/** The views of the Google Pay sheet. */
class ConfirmModel(
    val container: View,
    val content: View,
    val title: TextView,
    val description: TextView,
    val actionButton: View,
    val progressButton: ProgressButton
) {
    companion object {
        fun create(view: View) = ConfirmModel(
            view,
            view.findViewById(R.id.googlePayContent),
            view.findViewById(R.id.googlePayTitle),
            view.findViewById(R.id.googlePayDescription),
            view.findViewById(R.id.googlePayAction),
            view.findViewById(R.id.googlePayProgressButton)
        )
    }
}
