/*
 * Response wrapper that pairs the returned review data with a ResultDto; both stay null when their
 * keys are absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.audit

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class AuditReviewResultDto(
    @SerializedName("data")
    var data: AuditReviewDataDto? = null,

    @SerializedName("result")
    var result: ResultDto? = null,
)
