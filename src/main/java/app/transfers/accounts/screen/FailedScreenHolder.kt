package app.transfers.accounts.screen

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The failure screen: its root, title and description, the retry and back buttons and the note under them. */
class FailedScreenHolder(
    val root: View,
    val title: TextView,
    val description: TextView,
    val cancelDescriptionTextView: TextView,
    val primaryButton: ButtonView,
    val cancelButton: ButtonView
)
