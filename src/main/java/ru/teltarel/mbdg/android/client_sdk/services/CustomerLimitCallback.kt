/*
 * Turns a parsed-result callback into a coroutine resume: invoking it with a non-null
 * CustomerLimitResultErrorDto resumes continuation with that value, and null resumes it with an
 * IllegalArgumentException.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import ru.teltarel.mbdg.android.client_sdk.dto.CustomerLimitResultErrorDto

class CustomerLimitCallback protected constructor() : (CustomerLimitResultErrorDto?) -> Unit {

    /**
     * Must be assigned before invoke runs, or the lateinit read throws.
     */
    lateinit var continuation: CancellableContinuation<CustomerLimitResultErrorDto>

    fun onResult(value: CustomerLimitResultErrorDto?) {
        value?.run { continuation.resume(this) }
            ?: continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${CustomerLimitResultErrorDto::class.java}"))
    }

    override fun invoke(p1: CustomerLimitResultErrorDto?) {
        onResult(p1)
    }
}
