/*
 * Wraps one autopayment under data beside a ResultDto under result; either stays null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.autopay

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

class MobileAutoPayDataResultDto {
    @SerializedName("data")
    var data: MobileAutoPayDto? = null
    @SerializedName("result")
    var result: ResultDto? = null
}
