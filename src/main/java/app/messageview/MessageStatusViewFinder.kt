package app.messageview

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.messageview.MessageView

/**
 * Функция для поиска View (ImageView), через которое отображается статус сообшения [MessageView]
 */
class MessageStatusViewFinder(private val messageView: MessageView) : () -> ImageView {
    /**
     * The view is searched for on every call and never cached. A missing id throws here rather
     * than returning null.
     */
    override fun invoke(): ImageView = messageView.findViewById(ViewIds.messageStatusId)
}
