/*
 * Exposes the "current" account-info and account-issue endpoints as suspend functions. Each public
 * method builds an ApiRequest with a Gson type and headers, then passes it to awaitString. That
 * helper converts the body with the manager's converter and turns the manager's callback into a
 * coroutine result. Its T is inferred from the caller's return type, so each TypeToken must name
 * the same class as the method returns.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.current.CurrentAccountIssueRequest
import ru.teltarel.mbdg.android.client_sdk.dto.current.GetCurrentAccountInfoResult
import ru.teltarel.mbdg.android.client_sdk.dto.current.PatchCurrentAccountIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.current.PostCurrentAccountIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.current.PutCurrentAccountIssueResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CurrentService(@JvmField val manager: ApiManager) {
    companion object {
        const val PATH = "current"
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }

    suspend fun fetchAccountInfo(): GetCurrentAccountInfoResult {
        // The anonymous TypeToken subclass keeps the full result type at runtime for parsing.
        val type = object : TypeToken<GetCurrentAccountInfoResult>() {}.type
        // method codes: 0 = GET, 1 = POST, 2 = PUT, 3 = PATCH
        val request = ApiRequest("$PATH/openAccountInfo", HttpMethod.GET, 0, type, mapOf("x-version" to "5.1.0"))
        return awaitString(request, "")
    }

    /**
     * Only this POST sends the caller's idempotenceKey, in the X-Idempotence-Key header; the PUT
     * and PATCH calls carry no such header.
     */
    suspend fun createAccountIssue(
        idempotenceKey: String,
        data: CurrentAccountIssueRequest
    ): PostCurrentAccountIssueResult {
        val type = object : TypeToken<PostCurrentAccountIssueResult>() {}.type
        val request = ApiRequest(
            "$PATH/account/issue",
            HttpMethod.POST,
            0,
            type,
            mapOf("x-version" to "5.1.0", HEADER_IDEMPOTENCE_KEY to idempotenceKey)
        )
        return awaitString(request, data)
    }

    /**
     * The id goes into the path as given, so id "42" targets "current/account/issue/42".
     */
    suspend fun changeAccountIssue(
        id: String,
        data: CurrentAccountIssueRequest
    ): PutCurrentAccountIssueResult {
        val type = object : TypeToken<PutCurrentAccountIssueResult>() {}.type
        val request = ApiRequest(
            "$PATH/account/issue/$id",
            HttpMethod.PUT,
            0,
            type,
            mapOf("x-version" to "5.1.0")
        )
        return awaitString(request, data)
    }

    suspend fun executeAccountIssue(
        id: String
    ): PatchCurrentAccountIssueResult {
        val type = object : TypeToken<PatchCurrentAccountIssueResult>() {}.type
        val request = ApiRequest(
            "$PATH/account/issue/$id/executed",
            HttpMethod.PATCH,
            0,
            type,
            mapOf("x-version" to "5.1.0")
        )
        // No request object is sent: an empty string is passed as data and still goes through the
        // converter.
        return awaitString(request, "")
    }

    // Sends the serialized body and suspends until the parsed response arrives; a null result fails the call.
    private suspend inline fun <reified T : Any> awaitString(request: ApiRequest, data: Any): T {
        // The conversion runs before the coroutine suspends, so if convert throws, execute is
        // never called.
        val body = manager.converter.convert(data)
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, body) { result: T? ->
                if (result == null) {
                    // A null parse result becomes an IllegalArgumentException naming the expected
                    // class, which is only possible because T is reified.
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
