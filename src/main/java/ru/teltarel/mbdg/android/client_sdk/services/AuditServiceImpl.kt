/*
 * Sends audit events and review requests as POST calls, each built as an ApiRequest and routed
 * through one of three injected ApiManager instances: event through authManager, basicEvent
 * through basicEndpoint, and createReview through defaultManager. Every call sends an x-version
 * header of 5.1.0 and ends in awaitString. awaitString serializes the body, executes the request
 * and suspends the coroutine until a parsed response or an error resumes it.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import lib.base.client.api.request.ResumeOnError
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditReviewBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditReviewResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.audit.EventDto
import ru.teltarel.mbdg.android.client_sdk.dto.audit.EventResultErrorDto

class AuditServiceImpl(
    val authManager: ApiManager,
    val basicEndpoint: ApiManager,
    val defaultManager: ApiManager
) : AuditService {

    /**
     * The caller passes the bare token, and the Bearer prefix is added here when the Authorization
     * header is built.
     */
    override suspend fun event(dto: EventDto, token: String): EventResultErrorDto {
        val request = ApiRequest(
            PATH,
            HttpMethod.POST,
            0,
            RequestUtils.type<EventResultErrorDto>(),
            mapOf(
                "x-version" to "5.1.0",
                "Authorization" to "Bearer $token"
            )
        )

        return authManager.awaitString(request, dto)
    }

    /**
     * Uses the same path, body type and result type as event, but sends a Basic Authorization
     * header and goes through basicEndpoint instead of authManager.
     */
    override suspend fun basicEvent(dto: EventDto, credentials: String): EventResultErrorDto {
        val request = ApiRequest(
            PATH,
            HttpMethod.POST,
            0,
            RequestUtils.type<EventResultErrorDto>(),
            mapOf(
                "x-version" to "5.1.0",
                "Authorization" to "Basic $credentials"
            )
        )

        return basicEndpoint.awaitString(request, dto)
    }

    override suspend fun createReview(key: String, dto: AuditReviewBodyDto): AuditReviewResultDto {
        // The caller's key goes out unchanged as the X-Idempotence-Key header, and no
        // Authorization header is added here.
        val headers = mapOf(
            "x-version" to "5.1.0",
            HEADER_IDEMPOTENCE_KEY to key
        )
        val request = ApiRequest(
            REVIEW_PATH,
            HttpMethod.POST,
            0,
            RequestUtils.type<AuditReviewResultDto>(),
            headers
        )

        return defaultManager.awaitString(request, dto)
    }

    // Serializes the body with the manager's converter, sends it and suspends until the parsed response arrives.
    private suspend inline fun <reified T : Any> ApiManager.awaitString(request: ApiRequest, body: Any): T {
        // Conversion runs before suspending, so if the converter throws, the exception reaches the
        // caller directly and execute is never called.
        val json = converter.convert(body)
        return suspendCancellableCoroutine { continuation ->
            execute(request, json, { result: T? ->
                if (result == null) {
                    // A null parse result becomes an IllegalArgumentException naming T's class, so
                    // the success callback either resumes with a non-null T or fails the
                    // coroutine.
                    continuation.resumeWithException(
                        IllegalArgumentException("After parse return null value for ${T::class.java}")
                    )
                } else {
                    continuation.resume(result)
                }
            }, ResumeOnError(continuation))
        }
    }

    companion object {
        const val PATH = "audit/event"
        const val REVIEW_PATH = "audit/review"

        const val HEADER_IDEMPOTENCE_KEY = "X-Idempotence-Key"
    }
}
