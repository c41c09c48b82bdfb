/*
 * Wraps the OAuth endpoints behind suspend functions that all share one ApiManager. authorize and
 * token post form requests with a Basic Authorization header and hand their body objects to
 * execute as they are. login first serializes its body through the manager's converter, and logout
 * sends a GET and returns Unit once a non-null response arrives. Each call bridges the manager's
 * callback into suspendCancellableCoroutine and fails with IllegalArgumentException when the
 * parsed value is null. isAuthPath lets other code recognise the authorize and token paths.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.ComponentsAdapter
import lib.base.client.api.request.HttpMethod
import lib.base.client.api.request.ResumeOnError
import ru.teltarel.mbdg.android.client_sdk.dto.auth.AuthCodeResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.auth.AuthTokenResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.auth.LoginEventDto
import ru.teltarel.mbdg.android.client_sdk.dto.auth.LoginResponseResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.auth.LogoutResponseDto
import ru.teltarel.mbdg.android.client_sdk.models.AuthBody
import ru.teltarel.mbdg.android.client_sdk.models.TokenBody

class AuthService(val manager: ApiManager) {

    /**
     * Returns the whole ComponentsAdapter wrapper rather than the inner DTO. The credentials are
     * appended after the Basic prefix, so they are passed without it.
     */
    suspend fun authorize(body: AuthBody, credentials: String): ComponentsAdapter<AuthCodeResultErrorDto> {
        // The anonymous TypeToken subclass keeps the generic argument
        // ComponentsAdapter<AuthCodeResultErrorDto> at runtime, which a plain class literal would
        // erase.
        val request = ApiRequest(
            PATH_AUTHORIZE,
            HttpMethod.POST,
            ApiRequest.FORM,
            object : TypeToken<ComponentsAdapter<AuthCodeResultErrorDto>>() {}.type,
            mapOf(
                "x-version" to "5.1.0",
                "Authorization" to "Basic $credentials"
            )
        )

        // Unlike login, the AuthBody object is passed to execute without going through the
        // converter, together with the ApiRequest.FORM flag. The null-result message names the
        // inner DTO class even though the value checked is the wrapper.
        return suspendCancellableCoroutine { continuation ->
            manager.execute(request, body, { response: ComponentsAdapter<AuthCodeResultErrorDto>? ->
                if (response == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${AuthCodeResultErrorDto::class.java}")
                    )
                } else {
                    continuation.resume(response)
                }
            }, ResumeOnError(continuation))
        }
    }

    /**
     * The response type here is a plain class, so the parsed AuthTokenResultErrorDto is returned
     * directly with no ComponentsAdapter wrapper.
     */
    suspend fun token(body: TokenBody, credentials: String): AuthTokenResultErrorDto {
        val request = ApiRequest(
            PATH_TOKEN,
            HttpMethod.POST,
            ApiRequest.FORM,
            AuthTokenResultErrorDto::class.java,
            mapOf(
                "x-version" to "5.1.0",
                "Authorization" to "Basic $credentials"
            )
        )

        return suspendCancellableCoroutine { continuation ->
            manager.execute(request, body, { result: AuthTokenResultErrorDto? ->
                if (result == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${AuthTokenResultErrorDto::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }, ResumeOnError(continuation))
        }
    }

    /**
     * No Authorization header is set, and the third argument is 0 rather than ApiRequest.FORM. The
     * DTO is serialized inside awaitResponseString before anything is sent.
     */
    suspend fun login(dto: LoginEventDto): ComponentsAdapter<LoginResponseResultErrorDto> {
        val request = ApiRequest(
            "auth/oauth/login",
            HttpMethod.POST,
            0,
            object : TypeToken<ComponentsAdapter<LoginResponseResultErrorDto>>() {}.type,
            mapOf("x-version" to "5.1.0")
        )

        return manager.awaitResponseString(request, dto)
    }

    /**
     * The parsed LogoutResponseDto is only checked for null and then discarded, so callers see
     * success only as the function returning normally.
     */
    suspend fun logout() {
        val request = ApiRequest(
            "auth/oauth/logout",
            HttpMethod.GET,
            0,
            LogoutResponseDto::class.java,
            mapOf("x-version" to "5.1.0")
        )
        // The body for this GET is an empty string. On a null result, the error message names Unit
        // rather than LogoutResponseDto.
        return suspendCancellableCoroutine { continuation ->
            manager.execute(request, "", { result: LogoutResponseDto? ->
                if (result == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${Unit::class.java}")
                    )
                } else {
                    continuation.resume(Unit)
                }
            }, ResumeOnError(continuation))
        }
    }

    // Serializes the body with the manager's converter and suspends until the wrapped response arrives.
    private suspend inline fun <reified T : Any> ApiManager.awaitResponseString(
        request: ApiRequest,
        body: Any
    ): ComponentsAdapter<T> {
        // T is the inner type, so for login the error message names LoginResponseResultErrorDto,
        // not the ComponentsAdapter wrapper. A converter failure throws here, before execute is
        // called.
        val json = converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            execute(request, json, { response: ComponentsAdapter<T>? ->
                if (response == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${T::class.java}")
                    )
                } else {
                    continuation.resume(response)
                }
            }, ResumeOnError(continuation))
        }
    }

    companion object {
        const val PATH_AUTHORIZE = "auth/oauth/authorize"
        const val PATH_TOKEN = "auth/oauth/token"

        const val PATH = "auth/oauth"

        /**
         * Matches only the token and authorize paths written with a leading slash. For example,
         * "/auth/oauth/token" gives true, while "auth/oauth/token" and "/auth/oauth/login" give
         * false.
         */
        fun isAuthPath(path: String): Boolean {
            return path == "/$PATH_TOKEN" || path == "/$PATH_AUTHORIZE"
        }
    }
}
