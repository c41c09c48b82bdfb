/*
 * Wraps callback-based HTTP calls to the splash notification endpoints as suspend functions that
 * return parsed DTOs. Each method builds an ApiRequest from the companion path constants, a parse
 * type and the default headers. It then hands the request, the suspended continuation and a
 * converter result to the shared ApiManager. The callback resumes the caller with the parsed
 * object, or throws IllegalArgumentException if parsing yields null. The manager is the only
 * state, and no call depends on another having run first.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.splash.all.AllResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.splash.style.StyleResponseDto

/**
 * Every request goes through the injected manager, including its converter, so callers configure
 * transport and parsing there.
 */
class SplashService(val manager: ApiManager) {
    /**
     * Issues a GET to notification/splash/style and suspends until the manager's callback runs.
     * The anonymous TypeToken subclass keeps the full StyleResponseDto type so the response parses
     * into that class.
     */
    suspend fun getStyle(): StyleResponseDto {
        return suspendCancellableCoroutine { continuation ->
            val stringRequest = ApiRequest(
                "$PATH/$SPLASH/style",
                HttpMethod.GET,
                0,
                object : TypeToken<StyleResponseDto>() {}.type,
                RequestUtils.defaultHeaders()
            )
            val converter = manager.converter
            val convert = converter.convert("")
            // The lambda is the only place this coroutine resumes, so each outcome must resume
            // exactly once, either with a value or with an exception.
            manager.execute(
                continuation,
                stringRequest,
                convert
            ) { result: StyleResponseDto? ->
                // A response that parses to null fails the call
                if (result == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${StyleResponseDto::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }
        }
    }

    /**
     * Sends a PATCH with versionToken placed into the path unchanged, so "abc" gives
     * notification/splash/abc/closed. The reply is parsed as StyleResponseDto, like getStyle.
     */
    suspend fun markClosed(versionToken: String): StyleResponseDto {
        return suspendCancellableCoroutine { continuation ->
            val stringRequest = ApiRequest(
                "$PATH/$SPLASH/$versionToken/$CLOSED",
                HttpMethod.PATCH,
                0,
                object : TypeToken<StyleResponseDto>() {}.type,
                RequestUtils.defaultHeaders()
            )
            val converter = manager.converter
            val convert = converter.convert("")
            manager.execute(
                continuation,
                stringRequest,
                convert
            ) { result: StyleResponseDto? ->
                if (result == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${StyleResponseDto::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }
        }
    }

    /**
     * Has the same shape as markClosed, but the final path segment comes from INFORMED, giving
     * notification/splash/{versionToken}/informed.
     */
    suspend fun markInformed(versionToken: String): StyleResponseDto {
        return suspendCancellableCoroutine { continuation ->
            val stringRequest = ApiRequest(
                "$PATH/$SPLASH/$versionToken/$INFORMED",
                HttpMethod.PATCH,
                0,
                object : TypeToken<StyleResponseDto>() {}.type,
                RequestUtils.defaultHeaders()
            )
            val converter = manager.converter
            val convert = converter.convert("")
            manager.execute(
                continuation,
                stringRequest,
                convert
            ) { result: StyleResponseDto? ->
                if (result == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${StyleResponseDto::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }
        }
    }

    /**
     * Has the same shape as markClosed, but ends in READ, giving
     * notification/splash/{versionToken}/read.
     */
    suspend fun markRead(versionToken: String): StyleResponseDto {
        return suspendCancellableCoroutine { continuation ->
            val stringRequest = ApiRequest(
                "$PATH/$SPLASH/$versionToken/$READ",
                HttpMethod.PATCH,
                0,
                object : TypeToken<StyleResponseDto>() {}.type,
                RequestUtils.defaultHeaders()
            )
            val converter = manager.converter
            val convert = converter.convert("")
            manager.execute(
                continuation,
                stringRequest,
                convert
            ) { result: StyleResponseDto? ->
                if (result == null) {
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${StyleResponseDto::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }
        }
    }

    /**
     * Issues a GET to notification/splash/all with an extra map argument. If action is "x", the
     * map is {action=x}; if action is null, the map is empty and no action entry is sent.
     */
    suspend fun getAll(action: String?): AllResponseDto {
        return suspendCancellableCoroutine { continuation ->
            val stringRequest = ApiRequest(
                "$PATH/$SPLASH/all",
                HttpMethod.GET,
                0,
                object : TypeToken<AllResponseDto>() {}.type,
                RequestUtils.defaultHeaders(),
                action?.let { mapOf("action" to it) } ?: emptyMap()
            )
            val converter = manager.converter
            val convert = converter.convert("")
            manager.execute(
                continuation,
                stringRequest,
                convert
            ) { result: AllResponseDto? ->
                if (result == null) {
                    // The exception names AllResponseDto rather than the style class, so a caller
                    // can tell which endpoint returned a null parse.
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${AllResponseDto::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }
        }
    }

    /**
     * These segments are joined with "/" into relative paths. PATH and SPLASH open every URL in
     * this class, so changing either moves all five endpoints at once.
     */
    companion object {
        const val PATH = "notification"
        const val SPLASH = "splash"
        /**
         * CLOSED, INFORMED and READ are each used by exactly one mark method as its final segment.
         */
        const val CLOSED = "closed"
        const val INFORMED = "informed"
        const val READ = "read"
    }
}
