/*
 * Wraps the deposit form search reply as a result object beside a DepositFormSearchDto payload,
 * either of which stays null when its JSON key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.calcdeposit

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DepositFormSearchResultDto(
    @SerializedName("result")
    var result: ResultDto?,
    @SerializedName("data")
    var data: DepositFormSearchDto?
)
