package lib.base.client.api.request

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Error callback of [ApiManager.execute]: ends the waiting call with the failure.
 */
class ResumeOnError(private val continuation: CancellableContinuation<*>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = continuation.resumeWithException(error)
}
