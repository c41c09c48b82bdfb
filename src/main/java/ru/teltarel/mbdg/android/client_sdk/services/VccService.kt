/*
 * Exposes three suspend calls to the sale endpoints through the shared manager. Each builds a Gson
 * Type from an anonymous TypeToken, adds headers to RequestUtils.defaultHeaders, wraps them in an
 * ApiRequest, converts a body with manager.converter and then suspends in
 * suspendCancellableCoroutine until manager.execute calls back. The callback resumes with the
 * parsed DTO, or fails the coroutine with IllegalArgumentException naming the expected class when
 * parsing yields null.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart.GetStartVccListCardsResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart.PostStartVccListCardsResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart.StartDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.style.VccCardsStyleResponseDto

public class VccService(val manager: ApiManager) {

    suspend fun getStartVcc(productCode: String, bannerId: String): GetStartVccListCardsResponseDto {
        // The anonymous subclass keeps the generic argument, so Gson knows the target class.
        val type = object : TypeToken<GetStartVccListCardsResponseDto>() {}.type
        val headers = RequestUtils.defaultHeaders().apply {
            put("productCode", productCode)
            put("bannerId", bannerId)
        }
        val request = ApiRequest("sale/vcc/start", HttpMethod.GET, 0, type, headers)
        // Even this GET gets a body: the converted empty string.
        val body = manager.converter.convert("")
        // Suspends until the callback runs; cancelling the caller cancels the continuation handed
        // to manager.execute.
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { value: GetStartVccListCardsResponseDto? ->
                if (value == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException(
                            "After parse return null value for " + GetStartVccListCardsResponseDto::class.java
                        )
                    )
                } else {
                    continuation.resume(value)
                }
            }
        }
    }

    /**
     * Same flow as getStartVcc, with only the default headers and the style path.
     */
    suspend fun getVccCardsStyle(): VccCardsStyleResponseDto {
        val type = object : TypeToken<VccCardsStyleResponseDto>() {}.type
        val headers = RequestUtils.defaultHeaders()
        val request = ApiRequest("sale/static/style", HttpMethod.GET, 0, type, headers)
        val body = manager.converter.convert("")
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { value: VccCardsStyleResponseDto? ->
                if (value == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException(
                            "After parse return null value for " + VccCardsStyleResponseDto::class.java
                        )
                    )
                } else {
                    continuation.resume(value)
                }
            }
        }
    }

    /**
     * Mutates the caller's dto: productCode is written into it before conversion, so the body and
     * the productCode header carry the same value.
     */
    suspend fun postStartVcc(dto: StartDataDto, productCode: String, bannerId: String?): PostStartVccListCardsResponseDto {
        dto.productCode = productCode
        val type = object : TypeToken<PostStartVccListCardsResponseDto>() {}.type
        val headers = RequestUtils.defaultHeaders().apply {
            put("productCode", productCode)
            // bannerId may be null here; it is passed to put unchanged.
            put("bannerId", bannerId)
        }
        val request = ApiRequest("sale/vcc/start", HttpMethod.POST, 0, type, headers)
        val body = manager.converter.convert(dto)
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { value: PostStartVccListCardsResponseDto? ->
                if (value == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException(
                            "After parse return null value for " + PostStartVccListCardsResponseDto::class.java
                        )
                    )
                } else {
                    continuation.resume(value)
                }
            }
        }
    }

    /**
     * Path segments and an idempotency header name; the request paths above are written as
     * literals.
     */
    companion object {
        const val PATH = "sale"
        const val VCC = "vcc"
        const val VCC_STYLE = "static"
        const val IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }
}
