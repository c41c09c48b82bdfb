package chat.presentation.messages

import android.view.View
import android.widget.ImageView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view.AttachmentsView
import ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view.InputMessageView
import ru.teltarel.mbdg.rbmk.components.inputview.PrefixSuffixEditText

/** Who hears of the message typed in an [InputMessageView]: the chat screen. */
interface InputMessageListener

/** Hears that the attached files changed. */
interface AttachmentListener {
    fun onAttachmentsChanged()

    /** A file was removed from the attachments. */
    fun clearResources() = onAttachmentsChanged()
}

/** Looks up the message field of the view. */
class InputMessageInit(private val view: InputMessageView) : () -> PrefixSuffixEditText {
    override fun invoke(): PrefixSuffixEditText = view.findViewById(R.id.inputViewId)
}

/** Looks up the attached files of the view. */
class AttachmentsInit(private val view: InputMessageView) : () -> AttachmentsView {
    override fun invoke(): AttachmentsView = view.findViewById(R.id.attachmentsViewId)
}

/** Looks up the attach button of the view. */
class AttachActionInit(private val view: InputMessageView) : () -> ImageView {
    override fun invoke(): ImageView = view.findViewById(R.id.attachButtonId)
}

/** Looks up the send button of the view. */
class SendActionInit(private val view: InputMessageView) : () -> ImageView {
    override fun invoke(): ImageView = view.findViewById(R.id.sendButtonId)
}

/** A click handed to [handler]. */
class ViewClickAdapter(private val handler: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = handler(view)
}

/** The send button sends the text and the attached file. */
class SendClickHandler(private val view: InputMessageView) : (View) -> Unit {
    override fun invoke(clicked: View) = view.onSendClicked(clicked)
}

/** The attach button asks to read files, then opens the picker. */
class AttachClickHandler(private val view: InputMessageView) : (View) -> Unit {
    override fun invoke(clicked: View) = view.requestAttachPermission(clicked)
}

/** Lets the notifier report typing again. */
class ResetTypingRunnable(private val notifier: InputMessageView.TypingNotifier) : Runnable {
    override fun run() = notifier.reset()
}
