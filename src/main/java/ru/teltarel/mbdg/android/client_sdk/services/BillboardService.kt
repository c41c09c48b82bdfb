/*
 * Fetches billboard data from two GET endpoints under the "billboard" path. Each public method
 * builds an ApiRequest with a Gson TypeToken for its response DTO and an x-version header. It then
 * hands the request to the private awaitString helper, which passes the coroutine continuation and
 * a result callback to manager.execute and resumes with the parsed DTO.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.ResponseBillboardErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.StyleResponseErrorDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BillboardService(@JvmField val manager: ApiManager) {
    companion object {
        const val PATH = "billboard"
    }

    suspend fun styles(): StyleResponseErrorDto {
        // An anonymous TypeToken subclass keeps the full generic type at runtime, so the manager
        // can parse the response into StyleResponseErrorDto.
        val type = object : TypeToken<StyleResponseErrorDto>() {}.type
        val request = ApiRequest(
            "$PATH/style",
            HttpMethod.GET,
            0,
            type,
            mapOf("x-version" to "5.1.0")
        )
        // A GET carries no payload, yet an empty string is still run through the converter and
        // sent as the body.
        return awaitString(request, "")
    }

    suspend fun tetris(): ResponseBillboardErrorDto {
        val type = object : TypeToken<ResponseBillboardErrorDto>() {}.type
        val request = ApiRequest(
            "$PATH/tetris",
            HttpMethod.GET,
            0,
            type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, "")
    }

    // Encodes the body, sends the request and suspends until the parsed response arrives.
    private suspend inline fun <reified T> awaitString(request: ApiRequest, body: Any): T {
        val encodingBody = manager.converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, encodingBody) { result: T? ->
                if (result == null) {
                    // A null parse result becomes an IllegalArgumentException naming the expected
                    // class, so callers of styles and tetris never receive null.
                    continuation.resumeWithException(
                        IllegalArgumentException(
                            "After parse return null value for " + T::class.java
                        )
                    )
                } else {
                    continuation.resume(result)
                }
            }
        }
    }
}
