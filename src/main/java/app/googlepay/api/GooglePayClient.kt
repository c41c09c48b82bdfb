/*
 * Implements GooglePayApi by sending GET requests through the injected ApiManager and suspending
 * the caller until the manager's callback hands back a parsed response DTO. Each method follows
 * the same steps. It captures a Gson TypeToken for its response type, takes the default headers
 * from RequestUtils, builds a relative URL from its argument, and wraps manager.execute in
 * suspendCancellableCoroutine. A null parsed body resumes the caller with
 * IllegalArgumentException, and any other result resumes it normally. The only state is the
 * manager, which all three methods share.
 */
package app.googlepay.api

import app.googlepay.api.dto.GooglePayCardDataResponseDto
import app.googlepay.api.dto.GooglePayCardDetailsResponseDto
import app.googlepay.api.dto.GooglePayTokenReferencesResponseDto
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.services.RequestUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GooglePayClient(
    private val manager: ApiManager
) : GooglePayApi {
    /**
     * The token becomes a path segment, for example "abc" gives "cardtoken/googlepay/abc". The
     * other three arguments go into the request's params map under keys that match their names.
     */
    override suspend fun fetchCardData(
        token: String,
        paymentSystem: String,
        walletId: String,
        stableHardwareId: String
    ): GooglePayCardDataResponseDto {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the manager
        // can parse the body into this DTO.
        val typeRef = object : TypeToken<GooglePayCardDataResponseDto>() {}
        val type = typeRef.type
        val headers = RequestUtils.defaultHeaders()
        val params = mapOf(
            Pair("paymentSystem", paymentSystem),
            Pair("walletId", walletId),
            Pair("stableHardwareId", stableHardwareId)
        )
        val url = "cardtoken/googlepay/$token"
        // This is the only request in the class built with a params map. The other two methods
        // pass just the URL, method, type and headers.
        val request = ApiRequest(url, HttpMethod.GET, 0, type, headers, params)
        val converted = manager.converter.convert("")

        // The caller stays suspended until the callback below resumes it. The continuation is also
        // passed to execute alongside the request.
        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, converted) { response: GooglePayCardDataResponseDto? ->
                if (response == null) {
                    // A body that parses to null becomes an exception thrown from this suspend
                    // call, with the DTO class named in the message.
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${GooglePayCardDataResponseDto::class.java}")
                    )
                } else {
                    continuation.resume(response)
                }
            }
        }
    }

    /**
     * The cardId is placed straight into the path, for example "42" gives "cardtoken/42". No
     * params are sent.
     */
    override suspend fun fetchTokenReferences(cardId: String): GooglePayTokenReferencesResponseDto {
        val typeRef = object : TypeToken<GooglePayTokenReferencesResponseDto>() {}
        val type = typeRef.type
        val headers = RequestUtils.defaultHeaders()
        val url = "cardtoken/$cardId"
        val request = ApiRequest(url, HttpMethod.GET, 0, type, headers)
        val converted = manager.converter.convert("")

        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, converted) { response: GooglePayTokenReferencesResponseDto? ->
                if (response == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${GooglePayTokenReferencesResponseDto::class.java}")
                    )
                } else {
                    continuation.resume(response)
                }
            }
        }
    }

    /**
     * This override renames the interface's cardNumber parameter to cardId. Named arguments
     * therefore depend on the static type the caller uses. The value builds
     * "cardtoken/{cardId}/details".
     */
    override suspend fun fetchCardDetails(cardId: String): GooglePayCardDetailsResponseDto {
        val typeRef = object : TypeToken<GooglePayCardDetailsResponseDto>() {}
        val type = typeRef.type
        val headers = RequestUtils.defaultHeaders()
        val url = "cardtoken/$cardId/details"
        val request = ApiRequest(url, HttpMethod.GET, 0, type, headers)
        val converted = manager.converter.convert("")

        return suspendCancellableCoroutine { continuation ->
            manager.execute(continuation, request, converted) { response: GooglePayCardDetailsResponseDto? ->
                if (response == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${GooglePayCardDetailsResponseDto::class.java}")
                    )
                } else {
                    continuation.resume(response)
                }
            }
        }
    }
}
