/*
 * Resumes a suspended settings request with the parsed envelope. A null parse result makes the
 * waiting caller throw IllegalArgumentException.
 */
package app.chat.remote

import app.chat.remote.dto.ChatSettingsResultEnvelopeDto
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ChatSettingsCallback(
    private val continuation: CancellableContinuation<ChatSettingsResultEnvelopeDto>
) : (ChatSettingsResultEnvelopeDto?) -> Unit {

    override fun invoke(parseResult: ChatSettingsResultEnvelopeDto?) {
        if (parseResult == null) {
            continuation.resumeWithException(IllegalArgumentException(
                "After parse return null value for ${ChatSettingsResultEnvelopeDto::class.java}"))
        } else {
            // An envelope whose error field is set still resumes normally; only null fails.
            continuation.resume(parseResult)
        }
    }
}
