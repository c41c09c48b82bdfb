/*
 * Exposes suspend functions that each send one HTTP request through the injected ApiManager and
 * return the parsed response DTO. Every function builds an ApiRequest from a path under
 * CONFIG_PATH, an HTTP method, 0, a Gson TypeToken type for the expected response and an
 * "x-version" header of "5.1.0". It then hands the coroutine continuation, the request and a
 * converted body to manager.execute. The callback resumes the suspended caller with the parsed
 * object, or with an IllegalArgumentException naming the DTO class when the parse result is null.
 * No mutable state is kept between calls, so they need no particular order.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.teltarel.mbdg.android.client_sdk.dto.clientinfo.ClientInfoPhoneDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenConfirmationBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenConfirmationResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenExecutedResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenSettingsBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenSettingsResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenStatusResultErrorDto

/**
 * The manager is the only dependency: it supplies execute and the converter used to serialize
 * request bodies.
 */
class ClientSettingsService(@JvmField val manager: ApiManager) {

    /**
     * Path segments joined with "/" to form request paths; the "settings" and "info" segments are
     * written inline in the functions instead.
     */
    companion object {
        const val STATUS_PATH = "status"
        const val DEFAULT_BANK_PATH = "defaultbank"
        const val CONFIG_PATH = "configips"
        const val CLIENT_PATH = "client"
    }


    /**
     * Sends the body with PATCH to a path that ends in requestId, so requestId "42" gives
     * "configips/defaultbank/42". The requestId is interpolated unchanged, so a value containing
     * "/" adds extra path segments.
     */
    suspend fun confirmElriFenUpdate(requestId: String, body: ElriFenConfirmationBodyDto)
                : ElriFenConfirmationResultErrorDto = suspendCancellableCoroutine { continuation ->
        val apiRequest = ApiRequest(
            "$CONFIG_PATH/$DEFAULT_BANK_PATH/$requestId",
            HttpMethod.PATCH,
            0,
            object : TypeToken<ElriFenConfirmationResultErrorDto>() {}.type,
            headers = mapOf("x-version" to "5.1.0")
        )
        // convert(body) serializes the DTO before execute runs, and the lambda receives the parsed
        // response, which may be null.
        manager.execute(continuation, apiRequest, manager.converter.convert(body)) {
            // A null parse result cannot satisfy the non-null return type, so it is turned into an
            // exception that the suspended call throws to its caller.
            if (it == null) {
                continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${ElriFenConfirmationResultErrorDto::class.java}"))
            } else {
                continuation.resume(it)
            }
        }
    }

    /**
     * Reads with GET from "configips/defaultbank/status".
     */
    suspend fun getElriFenStatus(): ElriFenStatusResultErrorDto = suspendCancellableCoroutine { continuation ->
        val apiRequest = ApiRequest(
            "$CONFIG_PATH/$DEFAULT_BANK_PATH/$STATUS_PATH",
            HttpMethod.GET,
            0,
            object : TypeToken<ElriFenStatusResultErrorDto>() {}.type,
            headers = mapOf("x-version" to "5.1.0")
        )
        // The GET calls have no DTO, so they pass the converted empty string in the body argument
        // that execute takes.
        manager.execute(continuation, apiRequest, manager.converter.convert("")) {
            if (it == null) {
                continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${ElriFenStatusResultErrorDto::class.java}"))
            } else {
                continuation.resume(it)
            }
        }
    }

    /**
     * Uses the same "configips/settings" path as updateSettings and createSettings, which differ
     * from this call only by method and body.
     */
    suspend fun getSettings(): ElriFenSettingsResultErrorDto = suspendCancellableCoroutine { continuation ->
        val apiRequest = ApiRequest(
            "$CONFIG_PATH/settings",
            HttpMethod.GET,
            0,
            object : TypeToken<ElriFenSettingsResultErrorDto>() {}.type,
            headers = mapOf("x-version" to "5.1.0")
        )
        manager.execute(continuation, apiRequest, manager.converter.convert("")) {
            if (it == null) {
                continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${ElriFenSettingsResultErrorDto::class.java}"))
            } else {
                continuation.resume(it)
            }
        }
    }


    /**
     * Same base path as getElriFenStatus without the "status" segment, and sent with no DTO.
     */
    suspend fun updateElriFen(): ElriFenExecutedResultErrorDto = suspendCancellableCoroutine { continuation ->
        val apiRequest = ApiRequest(
            "$CONFIG_PATH/$DEFAULT_BANK_PATH",
            HttpMethod.GET,
            0,
            object : TypeToken<ElriFenExecutedResultErrorDto>() {}.type,
            headers = mapOf("x-version" to "5.1.0")
        )
        // As in every other call here, a null parse result ends the suspension with an exception
        // instead of returning a value.
        manager.execute(continuation, apiRequest, manager.converter.convert("")) {
            if (it == null) {
                continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${ElriFenExecutedResultErrorDto::class.java}"))
            } else {
                continuation.resume(it)
            }
        }
    }

    /**
     * Uses the same second ApiRequest argument, 3, as confirmElriFenUpdate, which is the
     * other call that sends a DTO.
     */
    suspend fun updateSettings(body: ElriFenSettingsBodyDto)
        : ElriFenSettingsResultErrorDto = suspendCancellableCoroutine { continuation ->
        val apiRequest = ApiRequest(
            "$CONFIG_PATH/settings",
            HttpMethod.PATCH,
            0,
            object : TypeToken<ElriFenSettingsResultErrorDto>() {}.type,
            headers = mapOf("x-version" to "5.1.0")
        )
        // PATCH sends the converted settings body, and the response is parsed into the same
        // ElriFenSettingsResultErrorDto type that getSettings returns.
        manager.execute(continuation, apiRequest, manager.converter.convert(body)) {
            if (it == null) {
                continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${ElriFenSettingsResultErrorDto::class.java}"))
            } else {
                continuation.resume(it)
            }
        }
    }

    /**
     * Sends a POST to the same path that updateSettings sends its PATCH to, with the same body and
     * response DTO types.
     */
    suspend fun createSettings(body: ElriFenSettingsBodyDto): ElriFenSettingsResultErrorDto
            = suspendCancellableCoroutine { continuation ->
        val apiRequest = ApiRequest(
                "$CONFIG_PATH/settings",
                HttpMethod.POST,
                0,
                object : TypeToken<ElriFenSettingsResultErrorDto>() {}.type,
                headers = mapOf("x-version" to "5.1.0")
        )
        manager.execute(continuation, apiRequest, manager.converter.convert(body)) {
            if (it == null) {
                continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${ElriFenSettingsResultErrorDto::class.java}"))
            } else {
                continuation.resume(it)
            }
        }
    }


    /**
     * Reads with GET from "configips/client/info", a path built from CONFIG_PATH, CLIENT_PATH and
     * the inline "info" segment.
     */
    suspend fun getClientPhone(): ClientInfoPhoneDataResultDto = suspendCancellableCoroutine { continuation ->
        val apiRequest = ApiRequest(
            "$CONFIG_PATH/$CLIENT_PATH/info",
            HttpMethod.GET,
            0,
            object : TypeToken<ClientInfoPhoneDataResultDto>() {}.type,
            headers = mapOf("x-version" to "5.1.0")
        )
        manager.execute(continuation, apiRequest, manager.converter.convert("")) {
            if (it == null) {
                continuation.resumeWithException(IllegalArgumentException("After parse return null value for ${ClientInfoPhoneDataResultDto::class.java}"))
            } else {
                continuation.resume(it)
            }
        }
    }
}
