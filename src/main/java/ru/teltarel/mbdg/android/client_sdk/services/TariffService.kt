/*
 * Offers two suspend calls to the tariff API on top of the callback-based ApiManager: one fetches
 * the tariff list and one fetches a receipt's tariff details. Both build a GET ApiRequest under
 * PATH, take the response type and headers from RequestUtils, and wait for the result through
 * awaitString.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.tariff.TariffDetailsResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.tariff.TariffListResponseDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TariffService(val manager: ApiManager) {
    suspend fun tariffs(): TariffListResponseDto {
        val request = ApiRequest(
            "$PATH/tariff",
            HttpMethod.GET,
            0,
            RequestUtils.type<TariffListResponseDto>(),
            RequestUtils.defaultHeaders())
        return awaitString(request, "")
    }

    suspend fun getReceiptDetails(id: String?): TariffDetailsResponseDto {
        // If id is null, requireNotNull throws IllegalArgumentException before any request is
        // built; otherwise id 7 gives tariff-api/tariff/receipt/7.
        val path = "$PATH/tariff/receipt/${requireNotNull(id) { "Receipt id is null" }}"
        val request = ApiRequest(
            path,
            HttpMethod.GET,
            0,
            RequestUtils.type<TariffDetailsResponseDto>(),
            RequestUtils.defaultHeaders())
        return awaitString(request, "")
    }

    // Converts the body to a string, sends the request and suspends until the parsed result arrives.
    private suspend inline fun <reified T : Any> awaitString(request: ApiRequest, body: Any): T {
        val stringBody = manager.converter.convert(body)
        // The continuation is passed to execute as well, and the result callback either resumes
        // with the result cast to T or fails the coroutine when parsing gave null.
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, stringBody) { result: Any? ->
                if (result == null)
                    continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${T::class.java}"))
                else
                    continuation.resume(result as T)
            }
        }
    }

    companion object {
        const val PATH = "tariff-api"
    }
}
