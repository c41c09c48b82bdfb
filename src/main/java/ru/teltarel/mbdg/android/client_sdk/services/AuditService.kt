/*
 * Declares the audit calls as suspend functions: posting an event with a bearer token, posting one
 * with basic credentials, and creating a review tied to a caller-supplied key.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditReviewBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditReviewResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.audit.EventDto
import ru.teltarel.mbdg.android.client_sdk.dto.audit.EventResultErrorDto

interface AuditService {

    suspend fun event(event: EventDto, authorization: String): EventResultErrorDto

    suspend fun basicEvent(event: EventDto, basic: String): EventResultErrorDto

    suspend fun createReview(key: String, dto: AuditReviewBodyDto): AuditReviewResultDto
}
