/*
 * Exposes the direct-debit endpoints as suspend functions that share one ApiManager. Each CRUD
 * method builds an ApiRequest from PATH, the id, an HTTP verb, a Gson response type and the
 * default headers. It then hands the request and its body to awaitString, which converts the body
 * and suspends until the manager's callback resumes it. document takes a separate path: it asks
 * for a RAW response with a query parameter and resumes with bytes through ResponseCallback. No
 * state is kept between calls, so any method can be called in any order.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import lib.base.client.api.request.ResumeOnError
import lib.base.client.api.request.ResponseCallback
import ru.teltarel.mbdg.android.client_sdk.dto.directdebit.DirectDebitAccountDto
import ru.teltarel.mbdg.android.client_sdk.dto.directdebit.DirectDebitAuthorizationDto
import ru.teltarel.mbdg.android.client_sdk.dto.directdebit.DirectDebitInfoResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.directdebit.DirectDebitPatchResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.directdebit.DirectDebitRequestDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DirectDebitService(val manager: ApiManager) {

    /**
     * GET sends an empty string as the body, which still goes through the converter in
     * awaitString.
     */
    suspend fun directDebitDetails(id: String): DirectDebitInfoResultDto {
        val request = ApiRequest(
                "$PATH/$id",
                HttpMethod.GET,
                0,
                object : TypeToken<DirectDebitInfoResultDto>() {}.type,
                RequestUtils.defaultHeaders()
        )
        return awaitString(request, "")
    }

    /**
     * Same path and body shape as createDirectDebit, but sent with PUT to change an existing
     * entry.
     */
    suspend fun updateDirectDebit(id: String, accounts: List<DirectDebitAccountDto>): DirectDebitInfoResultDto {
        val request = ApiRequest(
                "$PATH/$id",
                HttpMethod.PUT,
                0,
                object : TypeToken<DirectDebitInfoResultDto>() {}.type,
                RequestUtils.defaultHeaders()
        )
        return awaitString(request, DirectDebitRequestDto(accounts))
    }

    /**
     * PATCH to the "executed" sub-resource, for example id "42" gives "directdebit/42/executed",
     * with the authorization DTO as body.
     */
    suspend fun executeDirectDebit(id: String, authorization: DirectDebitAuthorizationDto): DirectDebitPatchResultDto {
        val request = ApiRequest(
                "$PATH/$id/executed",
                HttpMethod.PATCH,
                0,
                object : TypeToken<DirectDebitPatchResultDto>() {}.type,
                RequestUtils.defaultHeaders()
        )
        return awaitString(request, authorization)
    }

    /**
     * POST wraps the account list in DirectDebitRequestDto, just as updateDirectDebit does.
     */
    suspend fun createDirectDebit(id: String, accounts: List<DirectDebitAccountDto>): DirectDebitInfoResultDto {
        val request = ApiRequest(
                "$PATH/$id",
                HttpMethod.POST,
                0,
                object : TypeToken<DirectDebitInfoResultDto>() {}.type,
                RequestUtils.defaultHeaders()
        )
        return awaitString(request, DirectDebitRequestDto(accounts))
    }

    /**
     * DELETE carries a request body (the authorization), and the result is parsed as a patch
     * result, not an info result.
     */
    suspend fun deleteDirectDebit(id: String, authorization: DirectDebitAuthorizationDto): DirectDebitPatchResultDto {
        val request = ApiRequest(
                "$PATH/$id",
                HttpMethod.DELETE,
                0,
                object : TypeToken<DirectDebitPatchResultDto>() {}.type,
                RequestUtils.defaultHeaders()
        )
        return awaitString(request, authorization)
    }

    /**
     * Uses ApiRequest.RAW in place of 0 and sends operationType as a query parameter; the
     * coroutine's result type is ByteArray even though the type token is String.
     */
    suspend fun document(id: String, operationType: String) = suspendCancellableCoroutine<ByteArray> { continuation ->
        val request = ApiRequest(
                "$PATH/$id/application",
                HttpMethod.GET,
                ApiRequest.RAW,
                object : TypeToken<String>() {}.type,
                RequestUtils.defaultHeaders(),
                mapOf(QUERY_OPERATION_TYPE to operationType)
        )
        manager.execute(request, "", ResponseCallback(continuation), ResumeOnError(continuation))
    }

    // Serializes the body, runs the request and fails when the parsed response is null.
    private suspend inline fun <reified T : Any> awaitString(request: ApiRequest, body: Any): T {
        // Conversion runs before suspending, so a converter exception reaches the caller directly
        // instead of through the continuation.
        val converted = manager.converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            manager.execute(request, converted, { result: T? ->
                if (result == null) {
                    // The reified T lets the message name the expected class when parsing yields
                    // null.
                    continuation.resumeWithException(
                            IllegalArgumentException("After parse return null value for ${T::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }, ResumeOnError(continuation))
        }
    }

    companion object {
        /**
         * Relative path with no leading slash, joined as "directdebit/{id}".
         */
        const val PATH = "directdebit"
        const val QUERY_OPERATION_TYPE = "operationType"
    }
}
