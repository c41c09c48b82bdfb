/*
 * Resumes a suspended coroutine from a callback once continuation is set: a non-null parsed value
 * is passed through, and null fails it with IllegalArgumentException naming the CardResponseDto
 * class.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.CardResponseDto

class CardsAwaitContinuation :
    (Any?) -> Unit {

    /**
     * Must be assigned before invoke, or the lateinit read throws.
     */
    lateinit var continuation: CancellableContinuation<Any?>

    fun resumeWithValue(value: Any?) {
        if (value == null) {
            continuation.resumeWithException(
                IllegalArgumentException(
                    "After parse return null value for " + CardResponseDto::class.java
                )
            )
        } else {
            continuation.resume(value)
        }
    }

    override fun invoke(value: Any?) = resumeWithValue(value)

}
