package progress

import android.text.TextUtils
import display.MessageDisplayer

/**
 * {@code MessageDisplayer} which accumulates last passed message and displays it once {@code MessageDisplayer} become available.
 */
open class DeferredMessageDisplayer : MessageDisplayer {

    var target: MessageDisplayer? = null
    private var pendingMessage: CharSequence? = null

    /**
     * Only the last message sent before attach is kept; earlier ones are overwritten.
     */
    override fun showMessage(message: CharSequence?) {
        target?.showMessage(message)
        if (target == null) {
            pendingMessage = message
        }
    }

    fun attach(context: MessageDisplayer) {
        this.target = context

        // A null or empty pending message is not replayed.
        if (!TextUtils.isEmpty(pendingMessage)) {
            context.showMessage(pendingMessage)
            this.pendingMessage = null
        }
    }
}
