/*
 * Callback that resumes its assigned continuation with any non-null result unchanged. A null
 * result resumes it with IllegalArgumentException naming
 * VirtualCreditCardOrderAvailableResponseDto. The continuation must be assigned before invoke
 * runs.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.VirtualCreditCardOrderAvailableResponseDto

class VccCardOrderAvailableAwaitString protected constructor() : (Any?) -> Unit {

    lateinit var continuation : CancellableContinuation<Any>

    override fun invoke(result: Any?) {
        if (result == null) {
            continuation.resumeWithException(
                IllegalArgumentException(
                    "After parse return null value for ${VirtualCreditCardOrderAvailableResponseDto::class.java}"))
        } else {
            continuation.resume(result)
        }
    }
}
