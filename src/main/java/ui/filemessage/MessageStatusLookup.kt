/*
 * Acts as a no-argument function that searches a FileMessageView for its message status image on
 * every call, without caching.
 */
package ui.filemessage

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.filemessageview.FileMessageView

class MessageStatusLookup(val fileMessageView: FileMessageView) : () -> ImageView {
    override fun invoke(): ImageView = fileMessageView.findViewById(ViewIds.messageStatusId)
}
