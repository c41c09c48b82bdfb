/*
 * Requests address suggestions from the sale suggestion endpoint as a suspend call.
 * addressSuggestions builds a POST ApiRequest with the version header and the Gson type of
 * AddressSuggestionResponseDto. awaitString then serializes the body with the manager's converter
 * and suspends until the callback resumes it with the parsed response. If parsing yields null, it
 * resumes with an IllegalArgumentException instead.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.sale.AddressSuggestionBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.sale.AddressSuggestionResponseDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SaleService(val manager: ApiManager) {

    suspend fun addressSuggestions(dto: AddressSuggestionBodyDto): AddressSuggestionResponseDto {
        // This read-only map holds the same single entry that RequestUtils.defaultHeaders returns
        // as a mutable map.
        val headers = mapOf("x-version" to "5.1.0")
        // RequestUtils.type captures the reified generic, so the response parses as
        // AddressSuggestionResponseDto.
        val type = RequestUtils.type<AddressSuggestionResponseDto>()
        val request = ApiRequest(PATH, HttpMethod.POST, 0, type, headers)
        return manager.awaitString(request, dto)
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
        const val PATH = "sale/dadata/suggest/address"
    }
}
