/*
 * Wraps the callback-based ApiManager in suspend functions that list, edit and delete charge
 * subscriptions. Each public method builds an ApiRequest from a path under PATH, an HTTP method, a
 * Gson type for the expected response and an x-version header. It then hands the request to
 * awaitString, which converts the body with the manager's converter, runs manager.execute and
 * resumes the coroutine with the parsed result.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.subscriptions.EditSubscriptionBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.subscriptions.SubscriptionResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.subscriptions.SubscriptionsResultErrorDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SubscriptionsService(val manager: ApiManager) {
    suspend fun getSubscriptions(): SubscriptionsResultErrorDto {
        // The anonymous TypeToken subclass keeps the full response type at runtime, so the manager
        // knows what to parse into.
        val type = object : TypeToken<SubscriptionsResultErrorDto>() {}.type
        val request = ApiRequest(PATH, HttpMethod.GET, 0, type, mapOf("x-version" to "5.1.0"))
        return awaitString(request, "")
    }

    suspend fun editSubscription(id: String, requestBody: EditSubscriptionBodyDto): SubscriptionResultErrorDto {
        val type = object : TypeToken<SubscriptionResultErrorDto>() {}.type
        // The id goes into the path unchanged, so id 42 targets charge/subscription/42.
        val request = ApiRequest("$PATH/$id", HttpMethod.PUT, 0, type, mapOf("x-version" to "5.1.0"))
        return awaitString(request, requestBody)
    }

    suspend fun deleteSubscription(id: String): SubscriptionResultErrorDto {
        val type = object : TypeToken<SubscriptionResultErrorDto>() {}.type
        val request = ApiRequest("$PATH/$id", HttpMethod.DELETE, 0, type, mapOf("x-version" to "5.1.0"))
        return awaitString(request, "")
    }

    // Converts the body to a string, sends the request and suspends until the parsed result arrives.
    private suspend inline fun <reified T : Any> awaitString(request: ApiRequest, body: Any): T {
        val stringBody = manager.converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, stringBody) { result: Any? ->
                if (result == null)
                    // A null parse result becomes an IllegalArgumentException naming T, so callers
                    // never get null through a non-null return type.
                    continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${T::class.java}"))
                else
                    continuation.resume(result as T)
            }
        }
    }

    companion object {
        const val PATH = "charge/subscription"
    }
}
