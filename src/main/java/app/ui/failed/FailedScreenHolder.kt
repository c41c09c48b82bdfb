package app.ui.failed

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** A load error's sheet: its title, description and support note, the retry and close buttons. */
class FailedScreenHolder(
    val root: View?,
    val title: TextView?,
    val description: TextView?,
    val supportText: TextView?,
    val retryButton: ButtonView?,
    val closeButton: ButtonView?
)
