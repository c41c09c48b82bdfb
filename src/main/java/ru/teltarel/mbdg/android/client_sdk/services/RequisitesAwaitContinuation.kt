/*
 * Connects a callback to a suspended coroutine through the continuation field, which must be set
 * before invoke runs.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.GetFullBelbeTiaResultDto

/**
 * Resumes with the parsed GetFullBelbeTiaResultDto, or with IllegalArgumentException when
 * parsing returned null.
 */
class RequisitesAwaitContinuation :
    (Any?) -> Unit {

    /**
     * Each instance serves one continuation; invoking it twice would resume an already resumed
     * continuation, which throws IllegalStateException.
     */
    lateinit var continuation: CancellableContinuation<Any?>

    fun resumeWithValue(value: Any?) {
        if (value == null) {
            continuation.resumeWithException(
                IllegalArgumentException(
                    "After parse return null value for " + GetFullBelbeTiaResultDto::class.java
                )
            )
        } else {
            continuation.resume(value)
        }
    }

    override fun invoke(value: Any?) = resumeWithValue(value)

}
