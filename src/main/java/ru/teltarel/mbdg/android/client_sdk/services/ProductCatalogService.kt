/*
 * Exposes four suspending GET calls under the productcatalog path, each turning the callback-based
 * ApiManager into a coroutine result. Every method builds an ApiRequest carrying a Gson TypeToken
 * for its response type and an x-version header of 5.1.0. It then converts an empty string into a
 * request body through the manager's converter and suspends until execute invokes the callback. A
 * null result resumes the caller with IllegalArgumentException; any other result is cast to the
 * expected DTO and returned.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardOrderAvailableResponseResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.ContentsResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.FeedResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.StyleResponseDto

class ProductCatalogService(@JvmField val manager: ApiManager) {

    suspend fun fetchFeed(): FeedResponseDto {
        // The anonymous TypeToken subclass keeps the concrete response type available at runtime,
        // so the request carries FeedResponseDto rather than an erased type.
        val type = object : TypeToken<FeedResponseDto>() {}.type
        // The path resolves to productcatalog/feed.
        val request = ApiRequest("$PATH/feed", HttpMethod.GET, 0, type, mapOf("x-version" to "5.1.0"))
        val body = manager.converter.convert("")
        // If execute never invokes the callback, the caller stays suspended until its coroutine is
        // cancelled.
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result: Any? ->
                if (result == null) {
                    // A null result is reported to the caller as IllegalArgumentException naming
                    // the expected DTO class.
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${FeedResponseDto::class.java}"))
                } else {
                    // The cast is checked, so a non-null result of another type throws
                    // ClassCastException inside the callback instead of resuming.
                    continuation.resume(result as FeedResponseDto)
                }
            }
        }
    }

    suspend fun fetchContents(): ContentsResponseDto {
        val type = object : TypeToken<ContentsResponseDto>() {}.type
        val request = ApiRequest("$PATH/contents", HttpMethod.GET, 0, type, mapOf("x-version" to "5.1.0"))
        val body = manager.converter.convert("")
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result: Any? ->
                if (result == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${ContentsResponseDto::class.java}"))
                } else {
                    continuation.resume(result as ContentsResponseDto)
                }
            }
        }
    }

    suspend fun fetchDigitalCardOrderAvailable(): DigitalCardOrderAvailableResponseResultDto {
        val request = ApiRequest(
            "$PATH/digitalCardOrderAvailable", HttpMethod.GET, 0,
            object : TypeToken<DigitalCardOrderAvailableResponseResultDto>() {}.type,
            mapOf(*arrayOf("x-version" to "5.1.0")))
        val body = manager.converter.convert("")
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result: Any? ->
                if (result == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException(
                            "After parse return null value for ${DigitalCardOrderAvailableResponseResultDto::class.java}"))
                } else {
                    continuation.resume(result as DigitalCardOrderAvailableResponseResultDto)
                }
            }
        }
    }

    suspend fun fetchStyle(): StyleResponseDto {
        val type = object : TypeToken<StyleResponseDto>() {}.type
        val request = ApiRequest("$PATH/style", HttpMethod.GET, 0, type, mapOf("x-version" to "5.1.0"))
        val body = manager.converter.convert("")
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result: Any? ->
                if (result == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${StyleResponseDto::class.java}"))
                } else {
                    continuation.resume(result as StyleResponseDto)
                }
            }
        }
    }

    companion object {
        /**
         * Shared prefix for every request; fetchStyle, for example, requests productcatalog/style.
         */
        const val PATH = "productcatalog"
    }
}
