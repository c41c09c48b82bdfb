package savedcards.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The sheet confirming a saved card: its root, picture, title, subtitle and the OK button. */
class SavedCardConfirmHolder(
    val root: View,
    val image: ImageView,
    val title: TextView,
    val subTitle: TextView,
    val okButton: ButtonView
)
