/*
 * Gson binds a status result alongside the list of vendor categories; either is null when missing
 * from the JSON.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class VendorCategoryResultDto(
    @SerializedName("result") var result: ResultDto?,
    @SerializedName("data") var data: List<VendorCategoryDto>?
)
