/*
 * Posts a RegistrationBodyDto to "registration" with bearer authorization, an idempotence key and
 * the "x-version" header "5.1.0". It suspends until the manager's callback resumes it with a
 * RegistrationResultDto. A result that parses to null resumes it with an IllegalArgumentException
 * instead.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.registration.RegistrationBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.registration.RegistrationResultDto

class RegistrationService(val manager: ApiManager) {
    
    companion object {
        /**
         * registration writes this header name as a literal instead of reading this constant.
         */
        const val AUTHORIZATION_KEY: String = "Authorization"
        const val HEADER_IDEMPOTENCE_KEY: String = "X-Idempotence-Key"
        const val PATH: String = "registration"
        
    }
    
    /**
     * The token gets the "Bearer " prefix, so token "abc" gives the Authorization header "Bearer
     * abc". The three header names differ, so no entry in the map replaces another.
     */
    suspend fun registration(idempotenceKey: String, token: String, dto: RegistrationBodyDto): RegistrationResultDto {
        val type: java.lang.reflect.Type
        type = object : TypeToken<RegistrationResultDto>() {
        }.getType()
        return suspendCancellableCoroutine({ continuation ->
            manager.execute(continuation, ApiRequest(PATH, HttpMethod.POST, 0, type, mapOf("Authorization" to "Bearer $token", HEADER_IDEMPOTENCE_KEY to idempotenceKey, "x-version" to "5.1.0")), manager.converter.convert(dto), { result: RegistrationResultDto? ->
                // a response that parses to null is reported as a failure
                if (result == null) {
                    continuation.resumeWith(Result.failure(IllegalArgumentException("After parse return null value for ${RegistrationResultDto::class.java}")))
                } else {
                    continuation.resumeWith(Result.success(result))
                }
            })
        })
    }
}
