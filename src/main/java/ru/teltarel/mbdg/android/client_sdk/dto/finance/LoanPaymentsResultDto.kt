/*
 * Gson model for a loan-payments result: a status object under "result" and a payment list under
 * "data".
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class LoanPaymentsResultDto
    (
    @SerializedName("result")
    var result: ResultDto? = null,

    @SerializedName("data")
    var data: List<LoanPaymentDto>? = null
)
