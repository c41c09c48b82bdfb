package app.messageview

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.messageview.MessageView

/**
 * Функция для поиска View (TextView), через которое отображается время сообщения [MessageView]
 */
class MessageTimeViewFinder(private val messageView: MessageView) : () -> TextView {
    /**
     * The view is searched for on every call. A missing id throws rather than yielding null.
     */
    override fun invoke(): TextView = messageView.findViewById(ViewIds.timeId)
}
