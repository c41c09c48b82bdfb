/*
 * Resolves a deeplink code to a ResponseDeeplinkDto through two GET endpoints that differ only in
 * the "long" or "short" path segment. Both send an empty-string body and the x-version header.
 * They then suspend in awaitString until the manager's callback delivers either a parsed result or
 * a null, which becomes an exception.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.deeplink.ResponseDeeplinkDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DeeplinkService(@JvmField val manager: ApiManager) {
    companion object {
        const val PATH = "deeplink"
        const val PATH_SHORT = "short"
        const val PATH_LONG = "long"
    }

    suspend fun fetchLongLink(
        code: String
    ): ResponseDeeplinkDto {
        val type = object : TypeToken<ResponseDeeplinkDto>() {}.type
        // method code 0 = GET
        val request = ApiRequest("$PATH/$PATH_LONG/$code", HttpMethod.GET, 0, type, mapOf("x-version" to "5.1.0"))
        return awaitString(request, "")
    }

    suspend fun fetchShortLink(
        code: String
    ): ResponseDeeplinkDto {
        val type = object : TypeToken<ResponseDeeplinkDto>() {}.type
        // This is the same as fetchLongLink except for the PATH_SHORT segment: "abc" gives
        // "deeplink/short/abc".
        val request = ApiRequest("$PATH/$PATH_SHORT/$code", HttpMethod.GET, 0, type, mapOf("x-version" to "5.1.0"))
        return awaitString(request, "")
    }

    // Sends the serialized body and suspends until the parsed response arrives; a null result fails the call.
    private suspend inline fun <reified T : Any> awaitString(request: ApiRequest, data: Any): T {
        // The body is converted before suspending, so a converter failure throws here and no
        // request is executed.
        val body = manager.converter.convert(data)
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result: T? ->
                if (result == null) {
                    // Because T is reified, the message can name ResponseDeeplinkDto's class.
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${T::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }
        }
    }
}
