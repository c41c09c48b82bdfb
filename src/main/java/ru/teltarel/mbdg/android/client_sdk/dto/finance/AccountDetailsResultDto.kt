/*
 * Gson wraps the data key's AccountDetailsDto with the result key's ResultDto status, and
 * AccountDetailsErrorDto nests this type.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class AccountDetailsResultDto(
    @SerializedName("result")
    var result: ResultDto?,

    @SerializedName("data")
    var data: AccountDetailsDto?
)
