/*
 * Resumes a suspended coroutine from a callback once continuation is set: a non-null parsed value
 * is passed through, and null fails it with IllegalArgumentException naming
 * VirtualCreditCardIssueStatusResponseDto.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.VirtualCreditCardIssueStatusResponseDto

class DigitalCardIssueStatusAwaitContinuation :
    (Any?) -> Unit {

    lateinit var continuation: CancellableContinuation<Any?>

    fun resumeWithValue(value: Any?) {
        if (value == null) {
            continuation.resumeWithException(
                IllegalArgumentException(
                    "After parse return null value for " + VirtualCreditCardIssueStatusResponseDto::class.java
                )
            )
        } else {
            // The value stays Any?; no cast to the DTO type happens here.
            continuation.resume(value)
        }
    }

    override fun invoke(value: Any?) = resumeWithValue(value)

}
