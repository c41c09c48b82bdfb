/*
 * Wraps a list of provider details under data beside a ResultDto under result; a missing key
 * leaves null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.autopay

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

class MobileAutoPayProviderDetailsDataResultDto {
    @SerializedName("data")
    var data: List<MobileAutoPayProviderDetailDto>? = null
    @SerializedName("result")
    var result: ResultDto? = null
}
