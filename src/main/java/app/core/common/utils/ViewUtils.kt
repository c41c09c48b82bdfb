package app.core.common.utils

import ru.soltavex.chat.model.phoenix.PhoenixEnvelope
import ru.soltavex.chat.model.phoenix.payload.ReplyPayload

/** Checks the chat gateway makes on its arguments and on the envelopes it reads. */
object ViewUtils {

    /** Throws IllegalArgumentException with the formatted [message] unless [condition] holds. */
    @JvmStatic
    fun checkArgument(condition: Boolean, message: String, vararg args: Any?) =
        require(condition) { String.format(message, *args) }

    /** True for a reply that reports an error: one whose status is not "ok". */
    @JvmStatic
    fun isReply(envelope: PhoenixEnvelope<*>): Boolean = (envelope.payload as? ReplyPayload<*>)?.isOk == false

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
