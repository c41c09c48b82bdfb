/*
 * Acts as a no-argument function that searches a FileMessageView for its time text view on every
 * call.
 */
package ui.filemessage

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.filemessageview.FileMessageView

class TimeLookup(val fileMessageView: FileMessageView) : () -> TextView {
    override fun invoke(): TextView = fileMessageView.findViewById(ViewIds.timeId)
}
