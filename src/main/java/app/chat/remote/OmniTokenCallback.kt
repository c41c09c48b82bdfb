/*
 * Hands the token parse result back to the suspended caller. A null result resumes it with
 * IllegalArgumentException, which names the envelope class. Any non-null envelope is returned as
 * it is, even if its error is set.
 */
package app.chat.remote

import app.chat.remote.dto.OmniTokenResultEnvelopeDto
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OmniTokenCallback(
    private val continuation: CancellableContinuation<OmniTokenResultEnvelopeDto>
) : (OmniTokenResultEnvelopeDto?) -> Unit {

    override fun invoke(parseResult: OmniTokenResultEnvelopeDto?) {
        if (parseResult == null) {
            continuation.resumeWithException(IllegalArgumentException(
                "After parse return null value for ${OmniTokenResultEnvelopeDto::class.java}"))
        } else {
            continuation.resume(parseResult)
        }
    }
}
