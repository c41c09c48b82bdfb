package lib.base.client.api.request

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Result callback of [ApiManager.execute] that resumes the waiting call with the answer as it is.
 */
class ResponseCallback<T>(private val continuation: CancellableContinuation<T>) : (T?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: T?) = continuation.resume(result as T)
}
