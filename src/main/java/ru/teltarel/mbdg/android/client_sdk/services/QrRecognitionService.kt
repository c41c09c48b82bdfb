/*
 * Sends a RecognitionBodyDto as a POST to "qrrecognition/recognition" and suspends until the
 * manager's callback delivers a RecognitionResponseDto. The body is serialized by
 * manager.converter, the response type is given as a Gson TypeToken, and the request carries the
 * "x-version" header "5.1.0".
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition.RecognitionBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition.RecognitionResponseDto

class QrRecognitionService(val manager: ApiManager) {
    
    /**
     * The full path is written inline; this class has no PATH constant.
     */
    suspend fun recognition(dto: RecognitionBodyDto): RecognitionResponseDto {
        val type: java.lang.reflect.Type
        type = object : TypeToken<RecognitionResponseDto>() {
        }.getType()
        return suspendCancellableCoroutine({ continuation ->
            manager.execute(continuation, ApiRequest("qrrecognition/recognition", HttpMethod.POST, 0, type, mapOf("x-version" to "5.1.0")), manager.converter.convert(dto), { result: RecognitionResponseDto? ->
                // a response that parses to null is reported as a failure
                if (result == null) {
                    continuation.resumeWith(Result.failure(IllegalArgumentException("After parse return null value for ${RecognitionResponseDto::class.java}")))
                } else {
                    continuation.resumeWith(Result.success(result))
                }
            })
        })
    }
}
