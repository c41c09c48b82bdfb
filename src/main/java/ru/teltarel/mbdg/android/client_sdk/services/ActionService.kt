/*
 * Requests the action list with a GET to the actions path and suspends until the ApiManager
 * callback returns the parsed result.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod

import ru.teltarel.mbdg.android.client_sdk.dto.action.ActionsResultErrorDto

internal class ActionService(private val manager: ApiManager) {

    suspend fun fetchActions(): ActionsResultErrorDto {
        // The anonymous TypeToken subclass keeps the generic result type at runtime, so the
        // manager can parse into it.
        val type = object : TypeToken<ActionsResultErrorDto>() {}.type
        val apiRequest = ApiRequest(PATH, HttpMethod.GET, 0, type, mapOf("x-version" to "5.1.0"))
        return awaitString(apiRequest, "")
    }

    // Converts the body to a string, sends the request and resumes with the parsed result
    private suspend inline fun <reified T> awaitString(apiRequest: ApiRequest, body: Any): T {
        // Conversion happens before suspending, so a converter failure throws straight to the
        // caller.
        val content = manager.converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, apiRequest, content) { result: Any? ->
                if (result == null) {
                    // A null result resumes the caller with an IllegalArgumentException that names
                    // the expected class.
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${T::class.java}")
                    )
                } else {
                    // T is reified, so this cast is checked against the real class at runtime.
                    continuation.resume(result as T)
                }
            }
        }
    }

    companion object {
        const val PATH = "actions"
    }
}
