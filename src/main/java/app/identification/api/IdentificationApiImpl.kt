/*
 * Wraps two identification HTTP calls as suspend functions. Each one suspends the caller and
 * passes an ApiRequest and a converted body to the ApiManager. A continuation callback then
 * resumes the caller with the parsed UserResultResponseDto, or with an IllegalArgumentException if
 * parsing yields null.
 */
package app.identification.api

import app.identification.dto.IdentificationDataRequestDto
import app.identification.dto.UserResultResponseDto
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.services.RequestUtils

class IdentificationApiImpl(private val manager: ApiManager) : IdentificationApi {

    suspend fun fetchIdentification() = suspendCancellableCoroutine<UserResultResponseDto> {
        // The manager gets both the continuation and a callback that wraps it, and that callback
        // resumes the caller.
        manager.execute(
            continuation = it,
            request = ApiRequest(
                path = "identification/user",
                httpMethod = HttpMethod.GET,
                requestType = 0,
                type = UserResultTypeToken().type,
                headers = RequestUtils.defaultHeaders()
            ),
            body = manager.converter.convert(""),
            callback = IdentificationContinuation(it)
        )
    }

    /**
     * The POST's response is parsed into the same UserResultResponseDto shape as the GET's.
     */
    suspend fun sendIdentificationData(
        data: IdentificationDataRequestDto,
        idempotenceKey: String
    ) = suspendCancellableCoroutine<UserResultResponseDto> {
        val headers = RequestUtils.defaultHeaders()
        // This call puts the caller's idempotence key into the default headers before the request
        // is built, so the key is sent with this POST.
        headers.put("X-Idempotence-Key", idempotenceKey)
        manager.execute(
            continuation = it,
            request = ApiRequest(
                path = "identification/identificationdata",
                httpMethod = HttpMethod.POST,
                requestType = 0,
                type = IdentificationDataTypeToken().type,
                headers = headers
            ),
            body = manager.converter.convert(data),
            callback = IdentificationDataContinuation(it)
        )
    }
}
