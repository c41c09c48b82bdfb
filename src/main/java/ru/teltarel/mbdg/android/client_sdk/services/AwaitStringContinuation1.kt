/*
 * Turns a callback into a coroutine result once continuation is set: invoke resumes it with a
 * non-null value, or fails it with NullPointerException when the value is null.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class AwaitStringContinuation1 :
    (Any?) -> Unit {

    lateinit var continuation: CancellableContinuation<Any?>

    fun resumeWithValue(value: Any?) {
        if (value == null) {
            // The parsed type is only known where this template is inlined.
            val message = StringBuilder("After parse return null value for ")
            continuation.resumeWithException(NullPointerException(message.toString()))
            // Returning here stops a second resume, which a continuation rejects with
            // IllegalStateException.
            return
        }
        continuation.resume(value)
    }

    override fun invoke(value: Any?) = resumeWithValue(value)

}
