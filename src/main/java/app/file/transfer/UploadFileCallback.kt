/*
 * Resumes a suspended upload coroutine with the parsed UploadFileResultDto. When parsing yields
 * null, it resumes with an IllegalArgumentException naming the class instead. Invoke it at most
 * once, since a second resume throws.
 */
package app.file.transfer

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UploadFileCallback(
    private val continuation: CancellableContinuation<UploadFileResultDto>
) : (UploadFileResultDto?) -> Unit {
    override fun invoke(value: UploadFileResultDto?) {
        if (value == null) {
            continuation.resumeWithException(
                IllegalArgumentException("After parse return null value for ${UploadFileResultDto::class.java}")
            )
        } else {
            continuation.resume(value)
        }
    }
}
