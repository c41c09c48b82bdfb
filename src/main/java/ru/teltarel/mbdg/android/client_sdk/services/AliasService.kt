/*
 * Reads, updates and deletes card aliases under the card/alias path. Each call builds an
 * ApiRequest with its result TypeToken and the same x-version header, then suspends in awaitString
 * until the manager's callback delivers the parsed object.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod

import ru.teltarel.mbdg.android.client_sdk.dto.alias.DeleteAliasResult
import ru.teltarel.mbdg.android.client_sdk.dto.alias.GetAliasesResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.alias.PutAliasDetailsRequest
import ru.teltarel.mbdg.android.client_sdk.dto.alias.PutAliasDetailsResultErrorDto

internal class AliasService(private val manager: ApiManager) {

    /**
     * This is a GET of all aliases; the empty string is still converted and passed as the body.
     */
    suspend fun alias(): GetAliasesResultErrorDto {
        val type = object : TypeToken<GetAliasesResultErrorDto>() {}.type
        val apiRequest = ApiRequest(PATH, HttpMethod.GET, 0, type, mapOf("x-version" to "5.1.0"))
        return awaitString(apiRequest, "")
    }

    suspend fun change(
        alias: String,
        request: PutAliasDetailsRequest
    ): PutAliasDetailsResultErrorDto {
        val type = object : TypeToken<PutAliasDetailsResultErrorDto>() {}.type
        // The alias is appended as given, so alias main gives card/alias/main.
        val apiRequest = ApiRequest("$PATH/$alias", HttpMethod.PUT, 0, type, mapOf("x-version" to "5.1.0"))
        // The request object becomes the body, converted by the manager's converter before
        // sending.
        return awaitString(apiRequest, request)
    }

    suspend fun delete(alias: String): DeleteAliasResult {
        val type = object : TypeToken<DeleteAliasResult>() {}.type
        // The DELETE goes to the same per-alias path as change, with an empty body.
        val apiRequest = ApiRequest("$PATH/$alias", HttpMethod.DELETE, 0, type, mapOf("x-version" to "5.1.0"))
        return awaitString(apiRequest, "")
    }

    // Converts the body to a string, sends the request and resumes with the parsed result
    private suspend inline fun <reified T> awaitString(apiRequest: ApiRequest, body: Any): T {
        // Conversion runs before suspension, so a converter failure throws before execute is
        // reached.
        val content = manager.converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, apiRequest, content) { result: Any? ->
                if (result == null) {
                    // A null parse result fails the call instead of resuming with null.
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${T::class.java}")
                    )
                } else {
                    continuation.resume(result as T)
                }
            }
        }
    }

    companion object {
        const val PATH = "card/alias"
    }
}
