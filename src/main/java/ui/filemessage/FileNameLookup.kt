/*
 * Acts as a no-argument function that searches a FileMessageView for its file name text view on
 * every call, without caching.
 */
package ui.filemessage

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.filemessageview.FileMessageView

class FileNameLookup(val fileMessageView: FileMessageView) : () -> TextView {
    override fun invoke(): TextView = fileMessageView.findViewById(ViewIds.fileNameId)
}
