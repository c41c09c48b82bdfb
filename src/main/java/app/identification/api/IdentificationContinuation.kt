/*
 * Bridges the ApiManager's parsed-response callback for the GET to a suspended coroutine. A
 * non-null payload resumes it with that value, and null resumes it with a failure.
 */
package app.identification.api

import app.identification.dto.UserResultResponseDto
import kotlinx.coroutines.CancellableContinuation

internal class IdentificationContinuation(
    private val continuation: CancellableContinuation<UserResultResponseDto>
) : (UserResultResponseDto?) -> Unit {

    override fun invoke(payload: UserResultResponseDto?) {
        // With no parsed payload, the suspended caller throws this exception at its await point.
        if (payload == null) {
            continuation.resumeWith(Result.failure(IllegalArgumentException(
                "After parse return null value for ${UserResultResponseDto::class.java}"
            )))
        } else {
            continuation.resumeWith(Result.success(payload))
        }
    }
}
