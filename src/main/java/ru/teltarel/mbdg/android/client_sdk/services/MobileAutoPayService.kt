/*
 * Wraps the autopay endpoints under schedulepay as suspend functions over the injected ApiManager.
 * Each public method builds an ApiRequest from a path, an HTTP method, a Gson type token for its
 * response DTO and an x-version header. It then passes the request to awaitString, which converts
 * the body with the manager's converter and suspends until the manager's callback delivers the
 * parsed DTO. The methods share only the manager, so they can be called in any order.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayCreateBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayListDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayProviderDetailsDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.autopay.MobileAutoPayRemoveResultDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MobileAutoPayService(@JvmField val manager: ApiManager) {

    companion object {

        /**
         * Only createAutoPay sends this header, carrying the key its caller passes in.
         */
        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"

        const val PATH = "schedulepay"
        const val PATH_AUTO_PAY = "autopay"
        const val PATH_PROVIDER = "provider"
        /**
         * providerInfo uses this as the key for the provider id in the request's extra map.
         */
        const val PROVIDER_ID = "providerId"
    }

    suspend fun autoPayList(): MobileAutoPayListDataResultDto {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the manager
        // can parse the response into this DTO.
        val responseType = object : TypeToken<MobileAutoPayListDataResultDto>() {}.type

        val defaultRequest = ApiRequest(
            "$PATH/$PATH_AUTO_PAY",
            HttpMethod.GET,
            0,
            responseType,
            mapOf("x-version" to "5.1.0")
        )

        // The GET calls pass an empty string as the body, while deleteAutoPay passes null.
        return awaitString(defaultRequest, "")
    }

    suspend fun providerInfo(providerId: String): MobileAutoPayProviderDetailsDataResultDto {
        val responseType = object : TypeToken<MobileAutoPayProviderDetailsDataResultDto>() {}.type

        val defaultRequest = ApiRequest(
            "$PATH/$PATH_AUTO_PAY/$PATH_PROVIDER",
            HttpMethod.GET,
            0,
            responseType,
            mapOf("x-version" to "5.1.0"),
            mapOf(PROVIDER_ID to providerId)
        )

        // Uses the same path and response type as providersList and differs only in the providerId
        // map.
        return awaitString(defaultRequest, "")
    }

    suspend fun createAutoPay(
        idempotenceKey: String,
        dto: MobileAutoPayCreateBodyDto
    ): MobileAutoPayDataResultDto {
        val responseType = object : TypeToken<MobileAutoPayDataResultDto>() {}.type

        val defaultRequest = ApiRequest(
            "$PATH/$PATH_AUTO_PAY",
            HttpMethod.POST,
            0,
            responseType,
            mapOf(
                "x-version" to "5.1.0",
                HEADER_IDEMPOTENCE_KEY to idempotenceKey
            )
        )

        // The DTO is converted to a string by manager.converter inside awaitString before it is
        // sent.
        return awaitString(defaultRequest, dto)
    }

    suspend fun providersList(): MobileAutoPayProviderDetailsDataResultDto {
        val responseType = object : TypeToken<MobileAutoPayProviderDetailsDataResultDto>() {}.type

        val defaultRequest = ApiRequest(
            "$PATH/$PATH_AUTO_PAY/$PATH_PROVIDER",
            HttpMethod.GET,
            0,
            responseType,
            mapOf("x-version" to "5.1.0")
        )

        return awaitString(defaultRequest, "")
    }

    suspend fun deleteAutoPay(
        autoPayId: String
    ): MobileAutoPayRemoveResultDto {
        val responseType = object : TypeToken<MobileAutoPayRemoveResultDto>() {}.type

        val defaultRequest = ApiRequest(
            "$PATH/$PATH_AUTO_PAY/$autoPayId",
            HttpMethod.DELETE,
            0,
            responseType,
            mapOf("x-version" to "5.1.0")
        )

        return awaitString(defaultRequest, null)
    }

    // Converts the body to a string, sends the request and resumes with the parsed response;
    // a null parse result fails the call with IllegalArgumentException.
    private suspend inline fun <reified T> awaitString(request: ApiRequest, body: Any?): T {
        val bodyString = manager.converter.convert(body)
        // The body is converted before suspending, so if conversion throws, no request is
        // executed.
        return suspendCancellableCoroutine { cont ->
            manager.execute(cont, request, bodyString) { result: T? ->
                if (result == null) {
                    cont.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${T::class.java}")
                    )
                } else {
                    cont.resume(result)
                }
            }
        }
    }

}
