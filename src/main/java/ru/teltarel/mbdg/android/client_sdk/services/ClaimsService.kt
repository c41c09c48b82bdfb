/*
 * Wraps the claims endpoints as suspend functions that return typed results. Each public method
 * builds an ApiRequest with a path under PATH, an HTTP method, default headers and a Gson
 * TypeToken for its result class. It then passes the request to the private awaitString extension.
 * That extension serializes the body with the manager's converter and suspends until the manager's
 * callback delivers a parsed value, resuming with it or with an exception.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.claims.ClaimsCreateIssueBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.claims.ClaimsCreateIssueResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.claims.ClaimsExecuteIssueBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.claims.ClaimsExecuteIssueResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.claims.ClaimsUpdateIssueBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.claims.ClaimsUpdateIssueResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.client.ClientActualityDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Marked JvmField so Java callers read manager as a plain field.
 */
class ClaimsService(@JvmField val manager: ApiManager) {

    /**
     * POSTs the serialized create body to claims/issue.
     */
    suspend fun createIssue(dto: ClaimsCreateIssueBodyDto): ClaimsCreateIssueResultDto {
        val requestGet = ApiRequest(
            "$PATH/issue",
            HttpMethod.POST,
            0,
            type = object : TypeToken<ClaimsCreateIssueResultDto>() {}.type,
            headers = RequestUtils.defaultHeaders()
        )
        return manager.awaitString(requestGet, dto)
    }

    /**
     * The id goes into the path as given, so id "42" sends a PATCH to claims/issue/42/executed.
     */
    suspend fun executeIssue(id: String, dto: ClaimsExecuteIssueBodyDto): ClaimsExecuteIssueResultDto {
        val requestGet = ApiRequest(
            "$PATH/issue/$id/executed",
            HttpMethod.PATCH,
            0,
            type = object : TypeToken<ClaimsExecuteIssueResultDto>() {}.type,
            headers = RequestUtils.defaultHeaders()
        )
        return manager.awaitString(requestGet, dto)
    }

    /**
     * Sends a PUT to claims/issue/{id} with the update body.
     */
    suspend fun updateIssue(id: String, dto: ClaimsUpdateIssueBodyDto): ClaimsUpdateIssueResponseDto {
        val requestGet = ApiRequest(
            "$PATH/issue/$id",
            HttpMethod.PUT,
            0,
            type = object : TypeToken<ClaimsUpdateIssueResponseDto>() {}.type,
            headers = RequestUtils.defaultHeaders()
        )
        return manager.awaitString(requestGet, dto)
    }

    /**
     * A null status adds no query parameter, while "OPEN" sends STATUS=OPEN.
     */
    suspend fun clientIssue(status: String?): ClientActualityDto {
        val requestGet = ApiRequest(
            "$PATH/client/issue",
            HttpMethod.GET,
            0,
            type = object : TypeToken<ClientActualityDto>() {}.type,
            headers = RequestUtils.defaultHeaders(),
            query = status?.let { q -> mapOf("STATUS" to q) } ?: emptyMap()
        )
        // With no body given, awaitString converts its default empty string.
        return manager.awaitString(requestGet)
    }

    // Serializes the body, sends the request and fails when the parsed response is null.
    private suspend inline fun <reified T : Any> ApiManager.awaitString(request: ApiRequest, body: Any = ""): T {
        // The body is converted before suspending, so a converter failure throws before the
        // request is executed.
        val json = converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            execute(continuation, request, json) { result: T? ->
                if (result == null) {
                    // A null parse result becomes an IllegalArgumentException naming the expected
                    // class, so callers never receive null.
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${T::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }
        }
    }

    companion object {
        const val PATH = "claims"
    }
}
