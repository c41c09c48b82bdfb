package app.identification.api

import app.identification.dto.IdentificationDataRequestDto
import app.identification.dto.UserResultResponseDto
import app.network.ApiManager
import app.network.ApiRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.services.RequestUtils

class IdentificationApiImpl(private val manager: ApiManager) : IdentificationApi {

    /**
     * Suspends until the callback resumes; a null parsed payload surfaces as
     * IllegalArgumentException.
     */
    suspend fun fetchIdentification() = suspendCancellableCoroutine<UserResultResponseDto> {
        // The same continuation is given to the manager and wrapped by the callback; both refer to
        // this one call.
        manager.sendRequest(
            continuation = it,
            request = ApiRequest(
                url = "identification/user",
                requestType = 0,
                method = 0,
                postProcessor = UserResultTypeToken().type,
                headers = RequestUtils.defaultHeaders()
            ),
            data = manager.gson.convert(""),
            callback = IdentificationContinuation(it)
        )
    }

    /**
     * Suspends until the callback resumes with the parsed response or a failure.
     */
    suspend fun sendIdentificationData(
        data: IdentificationDataRequestDto,
        idempotenceKey: String
    ) = suspendCancellableCoroutine<UserResultResponseDto> {
        val headers = RequestUtils.defaultHeaders()
        // Put after building the defaults, so this value wins over any default header of the same
        // name.
        headers.put("X-Idempotence-Key", idempotenceKey)
        manager.sendRequest(
            continuation = it,
            request = ApiRequest(
                url = "identification/identificationdata",
                requestType = 1,
                method = 0,
                postProcessor = IdentificationDataTypeToken().type,
                headers = headers
            ),
            data = manager.gson.convert(data),
            callback = IdentificationDataContinuation(it)
        )
    }
}
