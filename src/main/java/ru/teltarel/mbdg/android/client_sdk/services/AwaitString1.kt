/*
 * Callback that resumes its assigned continuation with any non-null result; null throws
 * NullPointerException, and invoking before assignment fails.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AwaitString1 protected constructor() : (Any?) -> Unit {

    lateinit var continuation : CancellableContinuation<Any>

    override fun invoke(result: Any?) {
        if (result == null) {
            throw NullPointerException()
        }
        continuation.resume(result)
    }
}
