/*
 * Turns a nullable parse result into the outcome of a suspended coroutine. A non-null DTO resumes
 * the continuation normally. Null resumes it with an IllegalArgumentException that names the
 * expected class.
 */
package app.file.transfer

import kotlinx.coroutines.CancellableContinuation
import ru.teltarel.mbdg.android.client_sdk.dto.file.DownloadFileResultDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DownloadFileCallback(
    private val continuation: CancellableContinuation<DownloadFileResultDto>
) : (DownloadFileResultDto?) -> Unit {
    override fun invoke(value: DownloadFileResultDto?) {
        // The caller must invoke this at most once, because resuming the same continuation a
        // second time throws.
        if (value == null) {
            continuation.resumeWithException(
                IllegalArgumentException("After parse return null value for ${DownloadFileResultDto::class.java}")
            )
        } else {
            continuation.resume(value)
        }
    }
}
