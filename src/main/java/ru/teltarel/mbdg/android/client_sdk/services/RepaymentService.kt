/*
 * Wraps the repayment endpoints of an ApiManager as suspend calls that create, change, read and
 * execute a repayment. Each public method builds an ApiRequest from the PATH constant, an HTTP
 * method, a Gson response type and headers. It then hands that request and a body to the private
 * awaitString, which serializes the body with the manager's converter. awaitString suspends until
 * the manager's callback delivers a parsed value. The only state the methods share is the injected
 * manager.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentIdResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentResultErrorDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RepaymentService(val manager: ApiManager) {

    /**
     * Only tryCreateRepaymentResponse sends the [IDEMPOTENCE_KEY] header, carrying the key the caller passes in;
     * tryChangeRepaymentResponse, get and execute send just the version header.
     */
    suspend fun tryCreateRepaymentResponse(idempotenceKey: String, dto: RepaymentRequestDto): RepaymentResultErrorDto {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // parse the response into RepaymentResultErrorDto; every method here repeats this pattern.
        val type = object : TypeToken<RepaymentResultErrorDto>() {}.type
        val request = ApiRequest(
                PATH,
                HttpMethod.POST,
                0,
                type,
                mapOf("x-version" to "5.1.0", IDEMPOTENCE_KEY to idempotenceKey)
        )
        return manager.awaitString(request, dto)
    }

    suspend fun tryChangeRepaymentResponse(id: String, dto: RepaymentRequestDto): RepaymentResultErrorDto {
        val type = object : TypeToken<RepaymentResultErrorDto>() {}.type
        // The id becomes a path segment, so id "42" sends a PUT to "repayment/42".
        val request = ApiRequest("$PATH/$id", HttpMethod.PUT, 0, type, mapOf("x-version" to "5.1.0"))
        return manager.awaitString(request, dto)
    }

    suspend fun get(id: String): RepaymentResultErrorDto {
        val type = object : TypeToken<RepaymentResultErrorDto>() {}.type
        val request = ApiRequest("$PATH/$id", HttpMethod.GET, 0, type, mapOf("x-version" to "5.1.0"))
        // GET and PATCH calls still pass an empty string as the body, because awaitString converts
        // a body for every request.
        return manager.awaitString(request, "")
    }

    suspend fun execute(id: String): RepaymentIdResultErrorDto {
        val type = object : TypeToken<RepaymentIdResultErrorDto>() {}.type
        // With id "42" this targets "repayment/42/executed", and the reply is parsed as
        // RepaymentIdResultErrorDto rather than RepaymentResultErrorDto.
        val request = ApiRequest("$PATH/$id/executed", HttpMethod.PATCH, 0, type, mapOf("x-version" to "5.1.0"))
        return manager.awaitString(request, "")
    }

    /**
     * Converts [body] to a string, sends [request] and suspends until the parsed result arrives.
     * A null result resumes with [IllegalArgumentException].
     */
    private suspend inline fun <reified T> ApiManager.awaitString(request: ApiRequest, body: Any): T {
        val json = converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            execute(continuation, request, json) { result: T? ->
                if (result == null) {
                    // Failing here rather than returning null keeps the non-null return type T,
                    // and the caller sees the exception where it awaits.
                    continuation.resumeWithException(
                            IllegalArgumentException("After parse return null value for ${T::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }
        }
    }

    companion object {
        const val IDEMPOTENCE_KEY = "X-Idempotence-Key"
        const val PATH = "repayment"
    }
}
