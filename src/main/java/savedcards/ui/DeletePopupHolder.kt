package savedcards.ui

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The popup asking to delete a saved card: its root, title, message, and the delete and cancel buttons. */
class DeletePopupHolder(
    val root: View,
    val title: TextView,
    val message: TextView,
    val deleteButton: ButtonView,
    val cancelButton: ButtonView
)
