package ru.teltarel.mbdg.android.client_sdk.services

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AwaitStringCallback1 protected constructor() : (Any?) -> Unit {

    /**
     * Must be assigned before invoke is called, or lateinit access throws.
     */
    lateinit var continuation: CancellableContinuation<Any>

    fun onResult(value: Any?) {
        // Null never reaches the continuation; it throws here instead.
        if (value == null) {
            // The parsed type is only known where this callback is inlined
            throw NullPointerException()
        }
        continuation.resume(value)
    }

    override fun invoke(p1: Any?) {
        onResult(p1)
    }
}
