package bank.mobile.client.app.features.authorized.shared.status.view

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** A failed operation's screen: its title, message, subtitle, an extra line and the button. */
class FailedScreenHolder(
    val root: View,
    val title: TextView,
    val message: TextView,
    val subtitle: TextView,
    val extra: TextView,
    val button: ButtonView
)
