/*
 * Exposes three push endpoints of the HTTP API as suspending calls on one shared ApiManager:
 * posting device data, patching a status under "mfm/device/", and reading a status by device id.
 * Each method builds a Gson TypeToken for its result type and an ApiRequest with a path under
 * PATH, an HTTP method and headers. It serializes the body with manager.converter and passes the
 * continuation, request, body and callback to manager.execute. The class holds no state besides
 * the injected manager, so its calls need no particular order.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.push.PushDeviceDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.push.PushMFMSubscriptionResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.push.PushSetDeviceStatusDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.push.PushSubscriptionResultDto

/**
 * Each call suspends until the callback given to manager.execute resumes it. Every request
 * carries the "x-version" header "5.1.0".
 */
class PushService(val manager: ApiManager) {
    
    companion object {
        /**
         * Prefix placed before a slash in every path here; for example, createPushSubscriber
         * targets "push/device".
         */
        const val PATH: String = "push"
        
    }
    
    suspend fun createPushSubscriber(dto: PushDeviceDataDto): PushSubscriptionResultDto {
        val type: java.lang.reflect.Type
        // The anonymous TypeToken subclass keeps the generic result type at runtime, so the
        // manager can parse the response into PushSubscriptionResultDto rather than an untyped
        // object.
        type = object : TypeToken<PushSubscriptionResultDto>() {
        }.getType()
        return suspendCancellableCoroutine({ continuation ->
            manager.execute(continuation, ApiRequest("$PATH/device", HttpMethod.POST, 0, type, mapOf("x-version" to "5.1.0")), manager.converter.convert(dto), { result: PushSubscriptionResultDto? ->
                // a response that parses to null is reported as a failure
                if (result == null) {
                    // The message includes the expected class, so a null result can be traced to
                    // its endpoint.
                    continuation.resumeWith(Result.failure(IllegalArgumentException("After parse return null value for ${PushSubscriptionResultDto::class.java}")))
                } else {
                    continuation.resumeWith(Result.success(result))
                }
            })
        })
    }
    
    /**
     * The PATCH path has no device id and ends with a slash, so the dto body is the only per-call
     * input.
     */
    suspend fun setDeviceStatus(dto: PushSetDeviceStatusDataDto): PushMFMSubscriptionResultDto {
        val type: java.lang.reflect.Type
        type = object : TypeToken<PushMFMSubscriptionResultDto>() {
        }.getType()
        return suspendCancellableCoroutine({ continuation ->
            manager.execute(continuation, ApiRequest("$PATH/mfm/device/", HttpMethod.PATCH, 0, type, mapOf("x-version" to "5.1.0")), manager.converter.convert(dto), { result: PushMFMSubscriptionResultDto? ->
                if (result == null) {
                    continuation.resumeWith(Result.failure(IllegalArgumentException("After parse return null value for ${PushMFMSubscriptionResultDto::class.java}")))
                } else {
                    continuation.resumeWith(Result.success(result))
                }
            })
        })
    }
    
    /**
     * The id is placed into the path as it stands; for example, deviceId "d1" gives GET
     * "push/mfm/device/d1", and an id containing "/" adds extra path segments.
     */
    suspend fun getMfmRegisterStatus(deviceId: String): PushMFMSubscriptionResultDto {
        val type: java.lang.reflect.Type
        type = object : TypeToken<PushMFMSubscriptionResultDto>() {
        }.getType()
        // execute always takes a body argument, so this GET passes the empty string through the
        // converter.
        return suspendCancellableCoroutine({ continuation ->
            manager.execute(continuation, ApiRequest("$PATH/mfm/device/$deviceId", HttpMethod.GET, 0, type, mapOf("x-version" to "5.1.0")), manager.converter.convert(""), { result: PushMFMSubscriptionResultDto? ->
                if (result == null) {
                    continuation.resumeWith(Result.failure(IllegalArgumentException("After parse return null value for ${PushMFMSubscriptionResultDto::class.java}")))
                } else {
                    continuation.resumeWith(Result.success(result))
                }
            })
        })
    }
}
