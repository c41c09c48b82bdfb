/*
 * Wraps a list of autopayments beside a ResultDto; a missing data key leaves null, not empty.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.autopay

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

class MobileAutoPayListDataResultDto {
    @SerializedName("data")
    var data: List<MobileAutoPayDto>? = null
    @SerializedName("result")
    var result: ResultDto? = null
}
